/*
 * Supplies a pager with exactly two comment-list fragments, each built from its page index and the
 * adapter's type value.
 */
package app.comment.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanmevia.i18n.app.ui.comment.CommentListFragment

class CommentPagerAdapter(fm: FragmentManager, private val type: Int) :
    FragmentPagerAdapter(fm) {

    /**
     * 有多少个切换页面
     */
    override fun getCount(): Int {
        return 2
    }

    /**
     * 每个页面的Fragment
     */
    override fun getItem(position: Int): Fragment {
        // Position 0 or 1 is passed through unchanged, alongside type.
        return CommentListFragment.newInstance(position, type)
    }



}

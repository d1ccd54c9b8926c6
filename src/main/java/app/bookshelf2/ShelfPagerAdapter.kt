/*
 * Supplies the bookshelf pager's pages: position 0 creates a ShelfFragment1, and every other
 * position creates a ReadLogFragment. The page count and titles come from the list passed in, and
 * only the visible page moves to the resumed state.
 */
package app.bookshelf2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogFragment
import com.lanmevia.i18n.app.ui.bookshelf.shelf.ShelfFragment1

class ShelfPagerAdapter(
    private val mTypes: List<String>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment =
        if (position == 0) ShelfFragment1.newInstance() else ReadLogFragment.createFragment()

    override fun getCount(): Int = mTypes.size
    override fun getPageTitle(position: Int): CharSequence = mTypes[position]
}

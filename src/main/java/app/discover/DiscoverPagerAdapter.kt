/*
 * Supplies the discover tabs. The page count and titles come from the list passed to setTitles.
 * Position 0 shows the list fragment, and any other position shows a ranking fragment for the same
 * type.
 */
package app.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanmevia.i18n.app.ui.discover.DiscoverListFragment

class DiscoverPagerAdapter(fm: FragmentManager, val type: String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titles: List<String> = emptyList()

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            DiscoverListFragment.newInstance(type)
        } else {
            DiscoverListFragment.newRankingInstance(type)
        }
    }

    fun setTitles(list: List<String>) {
        titles = list
    }

    /**
     * With no titles set, the pager has zero pages.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}

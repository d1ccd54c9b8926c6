/*
 * Supplies store section fragments to the recommend ViewPager, one page per title in mTypes, and
 * passes a shared scroll listener to each page it creates. Page titles come straight from the same
 * list.
 */
package app.bookstore.recommend

import androidx.fragment.app.Fragment
import app.store.StoreFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class RecommendPagerAdapter constructor(
        fm: FragmentManager,
        private val mTypes: List<String>
) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Stays null until setPageListener is called, so pages created before that receive null.
     */
    private var pageListener: StoreFragment.ScrollListener? = null

    fun setPageListener(listener: StoreFragment.ScrollListener) {
        pageListener = listener
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTypes[position]
    }

    override fun getCount() = mTypes.size

    override fun getItem(position: Int): Fragment {
        // Positions 0 and 1 map to their own sections, and every other position falls through to
        // section 2.
        return when {
            position == 0 -> {
                StoreFragment.createSection0().apply {
                    setScrollListener(pageListener)
                }
            }
            position == 1 -> {
                StoreFragment.createSection1().apply {
                    setScrollListener(pageListener)
                }
            }
            else -> {
                StoreFragment.createSection2().apply {
                    setScrollListener(pageListener)
                }
            }
        }
    }
}

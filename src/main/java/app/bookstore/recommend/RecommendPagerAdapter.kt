package app.bookstore.recommend

import androidx.fragment.app.Fragment
import app.store.StoreFragment
import e.m.a.l_2
import e.m.a.t_2

class RecommendPagerAdapter constructor(
        fm: l_2,
        private val mTypes: List<String>
) : t_2(fm, 1) {

    private var pageListener: StoreFragment.ScrollListener? = null

    /**
     * Read when each page is created, so it must be set before the adapter is attached.
     */
    fun setPageListener(listener: StoreFragment.ScrollListener) {
        pageListener = listener
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTypes[position]
    }

    override fun getCount() = mTypes.size

    override fun a(position: Int): Fragment {
        return when {
            // Positions 0 and 1 get dedicated pages; every later position gets the same kind of
            // page.
            position == 0 -> {
                StoreFragment.newFirstPage().apply {
                    setScrollListener(pageListener)
                }
            }
            position == 1 -> {
                StoreFragment.newSecondPage().apply {
                    setScrollListener(pageListener)
                }
            }
            else -> {
                StoreFragment.newOtherPage().apply {
                    setScrollListener(pageListener)
                }
            }
        }
    }
}

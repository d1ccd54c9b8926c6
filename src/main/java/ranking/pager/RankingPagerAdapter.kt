/*
 * Pages over rank categories, creating one RankingListFragment per RankName from that RankName's
 * type plus the adapter-wide type string. Each page uses its RankName's name as the tab title.
 */
package ranking.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.book.model.RankName
import com.lanmevia.i18n.app.ui.ranking.RankingListFragment
import androidx.fragment.app.FragmentStatePagerAdapter

class RankingPagerAdapter(fm: FragmentManager, private val type: String?) : FragmentStatePagerAdapter(fm, 1) {

    private var rankNames: List<RankName> = emptyList()

    override fun getItem(position: Int): Fragment {
        // Position must be below rankNames.size; the list starts empty, so no page exists until
        // setRankNames is called.
        val rankName = rankNames[position]
        return RankingListFragment.newInstance(rankName.type, type)
    }

    fun setRankNames(list: List<RankName>) {
        rankNames = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = rankNames.size

    override fun getPageTitle(position: Int): CharSequence? {
        return rankNames[position].name
    }

}

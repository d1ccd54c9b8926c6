/*
 * Converts a list of RankNameModel into RankName item by item, in order;
 * RankRepository.getRankCategory applies it.
 */
package app.repository

import app.book.model.RankName
import app.data.mapper.toRankName
import com.elritix.data.network.model.RankNameModel
import io.reactivex.functions.Function

object RankNameListMapper : Function<List<RankNameModel>, List<RankName>> {
    override fun apply(it: List<RankNameModel>): List<RankName> {
        return it.map { item -> item.toRankName() }
    }

}

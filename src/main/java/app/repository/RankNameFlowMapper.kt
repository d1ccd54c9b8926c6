/*
 * Maps each RankNameModel to a RankName in order; RankRepository.getRankRecommend applies it to
 * every list it emits.
 */
package app.repository

import app.book.model.RankName
import app.data.mapper.toRankName
import com.elritix.data.network.model.RankNameModel
import io.reactivex.functions.Function

object RankNameFlowMapper : Function<List<RankNameModel>, List<RankName>> {
    override fun apply(it: List<RankNameModel>): List<RankName> {
        return it.map { item -> item.toRankName() }

    }

}

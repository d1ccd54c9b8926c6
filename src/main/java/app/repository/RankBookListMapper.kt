/*
 * Converts a list of RankBookModel into RankBook item by item, keeping order; an empty list gives
 * an empty list.
 */
package app.repository

import app.book.model.RankBook
import app.data.mapper.toRankBook
import com.elritix.data.network.model.RankBookModel
import io.reactivex.functions.Function

object RankBookListMapper : Function<List<RankBookModel>, List<RankBook>> {
    override fun apply(it: List<RankBookModel>): List<RankBook> {
        return it.map { item -> item.toRankBook() }
    }

}

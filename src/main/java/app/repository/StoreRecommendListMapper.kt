/*
 * Maps each StoreRecommendModel to a StoreRecommend in order, so an empty list stays empty;
 * VipRepository.getReadHistory applies it.
 */
package app.repository

import app.book.model.StoreRecommend
import app.data.mapper.toStoreRecommend
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.functions.Function

object StoreRecommendListMapper : Function<List<StoreRecommendModel>, List<StoreRecommend>> {
    override fun apply(it: List<StoreRecommendModel>): List<StoreRecommend> {
        return it.map { item -> item.toStoreRecommend() }
    }

}

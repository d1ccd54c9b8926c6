/*
 * Every ranking read takes a nullable page with no default, so callers must pass it, even as null.
 */
package app.api

import app.book.model.RankBook
import app.book.model.RankName
import io.reactivex.Single

/** 排行榜服务 */
interface RankService {

    fun getRankList(type: String, page: Int?): Single<List<RankBook>>
    fun getRankRecommend(page: Int?): io.reactivex.Flowable<List<RankName>>
    fun getRankCategory(page: Int?): Single<List<RankName>>
}

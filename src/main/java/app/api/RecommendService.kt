/*
 * Declares recommendation calls. One-shot reads use Single. getRecommendFlow,
 * getRecommendWithCache, getRecommendWithCache2 and getRecommendTags use Flowable and may emit
 * more than once. clearRecommendCache and reportRecommend return Completable and only report
 * success or failure. RecommendBlock is imported under the alias Recommend.
 */
package app.api

import app.book.model.EndPageBook
import app.book.model.Genre
import app.book.model.BookTopic
import app.book.model.BookTopicList
import app.book.model.RecommendGroup
import app.book.model.RecommendBlock as Recommend
import app.book.model.SearchBook
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import io.reactivex.Single

/** 推荐流 / 信息服务 */
interface RecommendService {
    fun clearRecommendCache(): io.reactivex.Completable

    fun getRecommendInfo(id: String, price: Int?): Single<StoreRecommend>

    fun getEndPageBooks(id: String, page: Int, size: Int, limit: Int? = null, extra: Int? = null): Single<EndPageBook>

    fun getBookTopic(value: Int, id: Int? = null): Single<List<BookTopic>>

    /**
     * This method has no defaults, so page and value must be passed even as null, along with
     * forceRefresh.
     */
    fun getRecommendFlow(
        id: String,
        page: Int?,
        value: Int?,
        forceRefresh: Boolean
    ): io.reactivex.Flowable<Recommend>

    fun getRecommendList(value: Int, id: Int): Single<List<BookTopic>>

    /**
     * Emits RecommendGroup rather than Recommend, and its page and value default to null.
     */
    fun getRecommendWithCache2(id: String, page: Int? = null, value: Int? = null): io.reactivex.Flowable<RecommendGroup>

    fun reportRecommend(page: String): io.reactivex.Completable

    fun getRecommendWithCache(
        id: String,
        value: Int? = null,
        extra: Int? = null
    ): io.reactivex.Flowable<Recommend>
    fun getRecommendPage(gid: String, uid: String, page: Int, loc: Int?, id: Int?, number: Int?): Single<TotalPagination<SearchBook>>

    fun getRecommendBanner(page: Int?): Single<List<StoreRecommend>>
    fun getRecommendTags(page: Int?): io.reactivex.Flowable<List<Genre>>
    fun getRecommendBook(id: Int): Single<Recommend>

    fun getRecommendDetail(id: Int): Single<BookTopicList>

}

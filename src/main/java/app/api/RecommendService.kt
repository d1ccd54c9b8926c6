package app.api

import app.book.model.EndPageBook
import app.book.model.Genre
import app.book.model.BookTopic
import app.book.model.BookTopicList
import app.book.model.RecommendGroup
import app.book.model.Recommend
import app.book.model.SearchBook
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import k.a.u_2

/** 推荐流 / 信息服务 */
interface RecommendService {
    fun clearRecommendCache(): k.a.a

    /**
     * price is nullable with no default; pass null explicitly when it is absent.
     */
    fun getRecommendInfo(id: String, price: Int?): u_2<StoreRecommend>

    /**
     * limit and extra default to null; page and size are required.
     */
    fun getEndPageBooks(id: String, page: Int, size: Int, limit: Int? = null, extra: Int? = null): u_2<EndPageBook>

    fun getBookTopic(value: Int, id: Int? = null): u_2<List<BookTopic>>

    /**
     * forceRefresh has no default; page and value are nullable and must also be passed.
     */
    fun getRecommendFlow(
        id: String,
        page: Int?,
        value: Int?,
        forceRefresh: Boolean
    ): k.a.f_2<Recommend>

    fun getRecommendList(value: Int, id: Int): u_2<List<BookTopic>>

    /**
     * page and value default to null, unlike getRecommendFlow, where they are required.
     */
    fun getRecommendWithCache2(id: String, page: Int? = null, value: Int? = null): k.a.f_2<RecommendGroup>

    fun reportRecommend(page: String): k.a.a

    /**
     * value and extra default to null, so only id is required.
     */
    fun getRecommendWithCache(
        id: String,
        value: Int? = null,
        extra: Int? = null
    ): k.a.f_2<Recommend>
    /**
     * loc, id and number are nullable without defaults; gid and uid are both Strings, so their
     * order matters.
     */
    fun getRecommendPage(gid: String, uid: String, page: Int, loc: Int?, id: Int?, number: Int?): u_2<TotalPagination<SearchBook>>

    fun getRecommendBanner(page: Int?): u_2<List<StoreRecommend>>
    fun getRecommendTags(page: Int?): k.a.f_2<List<Genre>>
    fun getRecommendBook(id: Int): u_2<Recommend>

    fun getRecommendDetail(id: Int): u_2<BookTopicList>

}

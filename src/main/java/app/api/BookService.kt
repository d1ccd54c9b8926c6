/*
 * Every call emits one List of model items through a Single, keyed by integer arguments, and none
 * has default arguments or an unwrapped return.
 */
package app.api

import app.book.model.BatchSubscribeDetail
import app.book.model.CostBook
import app.book.model.CostDetail
import app.book.model.PremiumDetail
import app.book.model.PurchaseDetail
import app.book.model.RewardDetail
import io.reactivex.Single

/** 图书模块服务 */
interface BookService {

    fun getBookList(id: Int): Single<List<RewardDetail>>
    fun getBookChapters(id: Int): Single<List<PremiumDetail>>
    fun getBookTags(authorId: Int): Single<List<PurchaseDetail>>
    fun getBookPage(categoryId: Int, gid: Int): Single<List<CostDetail>>
    fun getBookAuthors(id: Int): Single<List<CostBook>>
    fun getBookRange(bid: Int, id: Int, type: Int): Single<List<BatchSubscribeDetail>>
    /**
     * Returns the same PremiumDetail list type as getBookChapters but takes a page instead of an
     * id.
     */
    fun getBookRanking(page: Int): Single<List<PremiumDetail>>

}

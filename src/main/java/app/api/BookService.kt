package app.api

import app.book.model.BatchSubscribeDetail
import app.book.model.CostBook
import app.book.model.CostDetail
import app.book.model.PremiumDetail
import app.book.model.PurchaseDetail
import app.book.model.RewardDetail
import k.a.u_2

/** 图书模块服务 */
interface BookService {

    fun getBookList(id: Int): u_2<List<RewardDetail>>
    fun getBookChapters(id: Int): u_2<List<PremiumDetail>>
    fun getBookTags(authorId: Int): u_2<List<PurchaseDetail>>
    /**
     * categoryId comes before gid and both are Int, so swapping them still compiles; keep the
     * order when calling positionally.
     */
    fun getBookPage(categoryId: Int, gid: Int): u_2<List<CostDetail>>
    fun getBookAuthors(id: Int): u_2<List<CostBook>>
    /**
     * Three Int parameters in the order bid, id, type; a mix-up between them is not caught by the
     * compiler.
     */
    fun getBookRange(bid: Int, id: Int, type: Int): u_2<List<BatchSubscribeDetail>>
    fun getBookRanking(page: Int): u_2<List<PremiumDetail>>

}

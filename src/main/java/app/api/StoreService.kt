package app.api

import app.book.model.Banner2
import app.book.model.Book
import app.book.model.SearchBook
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import k.a.u_2

/** 商店服务 */
interface StoreService {

    fun getStoreRank(type: Int?, refresh: Boolean): k.a.f_2<List<Banner2>>
    /**
     * Only type is required; value, gender and gender2 all have defaults.
     */
    fun getStoreMoreRecommend(type: Int, value: Int? = null, gender: Int? = null, gender2: String = ""): u_2<List<Book>>
    fun getStoreCategory(type: Int?, refresh: Boolean): k.a.f_2<List<StoreNavigation>>
    /**
     * gender is a required Int here, while getStoreMoreRecommend takes it as optional.
     */
    fun getStoreList(type: Int?, refresh: Boolean, gender: Int): k.a.f_2<List<StoreRecommend>>
    fun getStoreTags(): k.a.f_2<List<String>>
    fun getStoreBooks(query: String, refresh: Boolean): u_2<TotalPagination<SearchBook>>
}

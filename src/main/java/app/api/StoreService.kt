/*
 * Declares store reads: rank, category, list and tag data stream through Flowable, while
 * getStoreMoreRecommend and getStoreBooks emit once through Single.
 */
package app.api

import app.book.model.StoreBanner
import app.book.model.Book
import app.book.model.SearchBook
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import io.reactivex.Single

/** 商店服务 */
interface StoreService {

    fun getStoreRank(type: Int?, refresh: Boolean): io.reactivex.Flowable<List<StoreBanner>>
    fun getStoreMoreRecommend(type: Int, value: Int? = null, gender: Int? = null, gender2: String = ""): Single<List<Book>>
    fun getStoreCategory(type: Int?, refresh: Boolean): io.reactivex.Flowable<List<StoreNavigation>>
    /**
     * gender is a required Int here, whereas getStoreMoreRecommend takes it as a nullable value
     * that may be omitted.
     */
    fun getStoreList(type: Int?, refresh: Boolean, gender: Int): io.reactivex.Flowable<List<StoreRecommend>>
    fun getStoreTags(): io.reactivex.Flowable<List<String>>
    fun getStoreBooks(query: String, refresh: Boolean): Single<TotalPagination<SearchBook>>
}

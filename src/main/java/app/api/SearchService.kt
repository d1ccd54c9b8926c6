/*
 * Declares search calls that mostly emit one TotalPagination of SearchBook through Single. History
 * and suggestions stream as Flowable lists of Strings. clearSearchHistory and clearSearchCache
 * return Unit with no reactive signal.
 */
package app.api

import app.book.model.SearchBook
import app.book.model.TotalPagination
import io.reactivex.Single

/** 搜索服务 */
interface SearchService {

    fun getSearchHistory(bookAll: Boolean): io.reactivex.Flowable<List<String>>
    fun clearSearchHistory(query: String)
    fun getSearchResult(page: Int, size: Int?): Single<TotalPagination<SearchBook>>
    /**
     * size defaults to null here, but getSearchResult gives it no default, so callers of that
     * method must pass it.
     */
    fun searchHotBook(page: Int, size: Int? = null): Single<TotalPagination<SearchBook>>
    fun getSearchSuggest(size: Int?): io.reactivex.Flowable<List<String>>
    fun searchBook(keyword: String, page: Int, refresh: Boolean): Single<TotalPagination<SearchBook>>
    fun searchBookByTag(
        tag: Int,
        page: Int?,
        bookstores: String,
        chapterAll: Int?
    ): Single<TotalPagination<SearchBook>>
    fun searchBookAdvanced(query: String, page: Int, refresh: Boolean, style: Int?, quality: Int?, sort: String): Single<TotalPagination<SearchBook>>
    fun getSearchBooks(page: Int): Single<List<SearchBook>>
    fun clearSearchCache()
}

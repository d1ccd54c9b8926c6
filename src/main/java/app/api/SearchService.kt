package app.api

import app.book.model.SearchBook
import app.book.model.TotalPagination
import k.a.u_2

/** 搜索服务 */
interface SearchService {

    fun getSearchHistory(bookAll: Boolean): k.a.f_2<List<String>>
    fun clearSearchHistory(query: String)
    /**
     * size is nullable with no default; searchHotBook defaults it to null instead.
     */
    fun getSearchResult(page: Int, size: Int?): u_2<TotalPagination<SearchBook>>
    fun searchHotBook(page: Int, size: Int? = null): u_2<TotalPagination<SearchBook>>
    fun getSearchSuggest(size: Int?): k.a.f_2<List<String>>
    fun searchBook(keyword: String, page: Int, refresh: Boolean): u_2<TotalPagination<SearchBook>>
    /**
     * page and chapterAll are nullable but have no defaults; bookstores is a required String.
     */
    fun searchBookByTag(
        tag: Int,
        page: Int?,
        bookstores: String,
        chapterAll: Int?
    ): u_2<TotalPagination<SearchBook>>
    /**
     * style and quality are nullable with no defaults; sort is a required String.
     */
    fun searchBookAdvanced(query: String, page: Int, refresh: Boolean, style: Int?, quality: Int?, sort: String): u_2<TotalPagination<SearchBook>>
    fun getSearchBooks(page: Int): u_2<List<SearchBook>>
    fun clearSearchCache()
}

/*
 * Implements SearchService over a CoreStore that exposes preferences, a remote API and a local
 * database. The remote searches share one pipeline: pick a user section, call the API, route
 * failures through ExceptionTransform, then convert each SearchBookModel to a SearchBook inside a
 * TotalPagination. Search keywords live in the database's history DAO. Hot words are cached per
 * section in preferences and refetched from the remote once they are older than a day.
 */
package com.elritix.data

import app.reactive.EventCache
import app.mapper.toDomain as toTotalPaginationDomain
import app.data.mapper.toSearchBook as toDomain
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.api.SearchService
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SearchDataRepository(private val coreStore: CoreStore) : SearchService {

    private val eventHotWordUpdated = "hot_words"
    /**
     * One day in milliseconds, 86,400,000; a list saved at time T counts as stale once now minus T
     * exceeds this.
     */
    private val cacheDurationMillis: Long = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    /**
     * Builds the hot-word list inside EventCache under the hot_words name, which is the same name
     * emitted after a remote refresh.
     */
    override fun getSearchHistory(refresh: Boolean) = EventCache.getOrCreate(eventHotWordUpdated) {

        val userId = coreStore.getPreference().section
        // Keyed per section, so section 7 reads and writes "hot_words:7" and sections never share
        // a list.
        val key = "$eventHotWordUpdated:$userId"

        // A timestamp of 0 is treated as never fetched and forces the refresh below.
        val (timestamp, data) = coreStore.getPreference().loadStringList(key)
        // The cached words are returned at once; missing or day-old ones are refreshed in the background.
        if (timestamp == 0L || System.currentTimeMillis() - timestamp > cacheDurationMillis) {
            // The subscription is not kept or awaited, so the request finishes on its own after
            // this block has already returned.
            coreStore.getRemote().getTags(userId)
                .doOnSuccess {
                    // Saves before emitting, so anything reacting to the event reads the new list
                    // rather than the old one.
                    coreStore.getPreference().saveStringList(key, it.toList())
                    EventCache.emit(eventHotWordUpdated)
                }.compose(ExceptionTransform.observableErrorTransformer())
                .subscribe()
        }
        // Returns the list loaded before any refresh, so the first call on a stale or empty key
        // still yields old or empty data.
        data
    }

    /**
     * Stores a keyword as the newest history entry (its caller is saveSearchHistory);
     * clearSearchCache removes every stored keyword.
     */
    override fun clearSearchHistory(keyword: String) = coreStore.getDatabase().historyDao().insert(app.data.entity.SearchKeywordEntity(null, keyword))

    /**
     * A null userId falls back to the stored preference section. Mapping sits after the error
     * transformer, so it runs only on successful responses.
     */
    override fun getSearchResult(page: Int, userId: Int?): Single<TotalPagination<SearchBook>> {
        return coreStore.getRemote()
            .searchBooksByTag(userId ?: coreStore.getPreference().section, page)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { model ->
                model.toTotalPaginationDomain {
                    model.data.map { listItem ->
                        listItem.toDomain()
                    }
                }
            }
    }

    /**
     * Same pipeline as getSearchResult, but it queries by category instead of by tag.
     */
    override fun searchHotBook(page: Int, userId: Int?): Single<TotalPagination<SearchBook>> {
        return coreStore.getRemote()
            .searchBooksByCategory(userId ?: coreStore.getPreference().section, page)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { model ->
                model.toTotalPaginationDomain {
                    model.data.map { listItem ->
                        listItem.toDomain()
                    }
                }
            }
    }

    override fun getSearchSuggest(limit: Int?): Flowable<List<String>> {
        // A null limit defaults to five entries; any other value, including zero, goes to the DAO
        // unchanged.
        return coreStore.getDatabase().historyDao().observeHistoryKeys(if (limit == null) 5 else limit)
    }

    override fun searchBook(
        keyword: String, page: Int, filter: Boolean
    ): Single<TotalPagination<SearchBook>> {

        // With filter set, the search is narrowed to the stored section; otherwise a null user is
        // sent to the remote call.
        val user = if (filter) {
            coreStore.getPreference().section
        } else {
            null
        }

        return coreStore.getRemote()
            .searchBooks(keyword, user, page)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { model ->
                model.toTotalPaginationDomain {
                    model.data.map { listItem ->
                        listItem.toDomain()
                    }
                }
            }
    }

    override fun searchBookByTag(
        page: Int, userId: Int?, tag: String, type: Int?
    ): Single<TotalPagination<SearchBook>> {

        // Tag and the optional type are forwarded as given; only userId gets the section fallback.
        return coreStore.getRemote()
            .searchBooksByType(
                userId ?: coreStore.getPreference().section, page, tag, type
            )
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { model ->
                model.toTotalPaginationDomain {
                    model.data.map { listItem ->
                        listItem.toDomain()
                    }
                }
            }
    }

    override fun searchBookAdvanced(
        keyword: String, page: Int, filter: Boolean, classId: Int?, subclassId: Int?, tags: String
    ): Single<TotalPagination<SearchBook>> {

        // Same filter rule as searchBook; classId and subclassId may be null, and tags is passed
        // verbatim.
        val user = if (filter) {
            coreStore.getPreference().section
        } else {
            null
        }

        return coreStore.getRemote()
            .searchBooksFiltered(
                keyword, user, page, classId, subclassId, tags
            )
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { model ->
                model.toTotalPaginationDomain {
                    model.data.map { listItem ->
                        listItem.toDomain()
                    }
                }
            }
    }

    /**
     * Unlike the other searches, this returns a bare list with no pagination totals.
     */
    override fun getSearchBooks(page: Int): Single<List<SearchBook>> =
        coreStore.getRemote()
            .getSearchBooks(page)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { models ->
                models.map { listItem ->
                    listItem.toDomain()
                }
            }

    /**
     * Delegates to the history DAO's clearHistory, the same DAO that getSearchSuggest observes.
     */
    override fun clearSearchCache() = coreStore.getDatabase().historyDao().clearHistory()
}

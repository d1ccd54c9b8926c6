/*
 * Serves recommend blocks, topic lists, banners, genres and search pages by calling
 * coreStore.remote, passing each reply through ExceptionTransform's error transformer, and mapping
 * it to a domain model. Recommend blocks, the second recommend format and genre lists go through
 * cacheThenRemote, which reads coreStore.cache first and saves each successful reply with its
 * time. Where a method takes a nullable Int that stands for the section, section() falls back to
 * coreStore.currentSection(). The two Completables delete recommend time keys from the default
 * key-value store of coreStore.cache.client on the io scheduler.
 */
package com.elritix.data

import app.api.RecommendService
import app.book.model.BookTopic
import app.book.model.BookTopicList
import app.book.model.EndPageBook
import app.book.model.Genre
import app.book.model.RecommendBlock as Recommend
import app.book.model.RecommendGroup
import app.book.model.SearchBook
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import app.data.mapper.toBookTopic
import app.data.mapper.toBookTopicList
import app.data.mapper.toEndPageBook
import app.data.mapper.toGenre
import app.data.mapper.toRecommend
import app.data.mapper.toRecommendPage
import app.data.mapper.toSearchBook
import app.data.mapper.toStoreRecommend
import app.mapper.toDomain
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Recommendations, genres and topics: the remote calls of [CoreStore], with the recommend blocks
 * and genre lists kept in its cache.
 */
class RecommendDataRepository(private val coreStore: CoreStore) : RecommendService {

    /** A cached entry is used without asking the server for 30 minutes, 30 s on a forced refresh. */
    private val cacheMillis = TimeUnit.MINUTES.toMillis(30)
    /**
     * In milliseconds these are 1,800,000 and 30,000. getRecommendFlow picks the short window only
     * when forceRefresh is true, and every other cached read uses cacheMillis.
     */
    private val forcedCacheMillis = TimeUnit.SECONDS.toMillis(30)

    /** Page size of the topic lists. */
    private val pageSize = 15

    /**
     * A null argument takes the current section and any other value is used as given, so
     * section(null) gives coreStore.currentSection() and section(2) gives 2.
     */
    private fun section(section: Int?): Int = section ?: coreStore.currentSection()

    /** Recommend blocks are cached per user. */
    private val userKey: String
        get() = coreStore.userId.toString()

    /**
     * Clears recommend time keys for every page, section and user at once by substring match,
     * unlike reportRecommend, which removes only two exact keys; a null allKeys() removes nothing.
     */
    override fun clearRecommendCache(): Completable = Completable.fromAction {
        val kv = coreStore.cache.client.defaultKv()
        kv.allKeys()?.filter { it.contains(":recommend_time:") || it.contains(":recommend2_time:") }
            ?.forEach { kv.removeValueForKey(it) }
    }.subscribeOn(Schedulers.io())

    /**
     * The price argument is passed through section(), so null asks for the current section.
     */
    override fun getRecommendInfo(id: String, price: Int?): Single<StoreRecommend> =
        coreStore.remote.getStoreRecommend(id, section(price))
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toStoreRecommend() }

    /**
     * All arguments, including the nullable limit and extra, are handed to the remote call
     * unchanged; no section is added here.
     */
    override fun getEndPageBooks(id: String, page: Int, size: Int, limit: Int?, extra: Int?): Single<EndPageBook> =
        coreStore.remote.getEndPageBooks(id, page, size, limit, extra)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toEndPageBook() }

    /**
     * The section is always the current one, a null id is sent as 0, and each request asks for
     * pageSize (15) items.
     */
    override fun getBookTopic(value: Int, id: Int?): Single<List<BookTopic>> =
        coreStore.remote.getTopicBooks(id ?: 0, coreStore.currentSection(), value, pageSize)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { list -> list.map { it.toBookTopic() } }

    /**
     * The raw reply is saved with the current time before the map, so the cache holds the server
     * model and both the cached and the fresh value go through toRecommend().
     */
    override fun getRecommendFlow(id: String, page: Int?, value: Int?, forceRefresh: Boolean): Flowable<Recommend> =
        cacheThenRemote(
            load = { coreStore.cache.loadRecommend(id, userKey) },
            hasData = { it.data.isNotEmpty() },
            validMillis = if (forceRefresh) forcedCacheMillis else cacheMillis,
            fetch = { coreStore.remote.getRecommendByType(id, section(page), value) },
            save = { coreStore.cache.saveRecommend(System.currentTimeMillis(), id, it, userKey) }
        ).map { it.toRecommend() }

    override fun getRecommendList(value: Int, id: Int): Single<List<BookTopic>> =
        coreStore.remote.getBookTopics(value, id)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { list -> list.map { it.toBookTopic() } }

    /**
     * Same flow as getRecommendFlow on the recommend2 cache and endpoint, always with the
     * 30-minute window, since there is no forceRefresh here.
     */
    override fun getRecommendWithCache2(id: String, page: Int?, value: Int?): Flowable<RecommendGroup> =
        cacheThenRemote(
            load = { coreStore.cache.loadRecommend2(id, userKey) },
            hasData = { it.data.isNotEmpty() },
            validMillis = cacheMillis,
            fetch = { coreStore.remote.getRecommend2(id, section(page), value) },
            save = { coreStore.cache.saveRecommend2(System.currentTimeMillis(), id, it, userKey) }
        ).map { it.toRecommendPage() }

    /** Marks the page's cached recommendations stale, so the next read asks the server. */
    override fun reportRecommend(page: String): Completable = Completable.fromAction {
        val kv = coreStore.cache.client.defaultKv()
        // Builds the key suffix from the current section and user, e.g. section 3 and user 42 give
        // "home:recommend_time:3_42" for page "home"; entries of other sections stay untouched.
        val suffix = "${coreStore.currentSection()}_$userKey"
        kv.removeValueForKey("$page:recommend_time:$suffix")
        kv.removeValueForKey("$page:recommend2_time:$suffix")
    }.subscribeOn(Schedulers.io())

    /**
     * Positional delegation: value lands in the page slot and is used as the section, extra
     * becomes value, and the cache window is never the forced one.
     */
    override fun getRecommendWithCache(id: String, value: Int?, extra: Int?): Flowable<Recommend> =
        getRecommendFlow(id, value, extra, false)

    override fun getRecommendPage(
        gid: String, uid: String, page: Int, loc: Int?, id: Int?, number: Int?
    ): Single<TotalPagination<SearchBook>> =
        coreStore.remote.searchBooksByClass(gid, uid, page, section(loc), id, number)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { result -> result.toDomain { result.data.map { it.toSearchBook() } } }

    override fun getRecommendBanner(page: Int?): Single<List<StoreRecommend>> =
        coreStore.remote.getStoreRecommends(section(page))
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { list -> list.map { it.toStoreRecommend() } }

    override fun getRecommendTags(page: Int?): Flowable<List<Genre>> {
        // Resolved once, so load, fetch, save and toGenre all use the same section even if the
        // current section changes while the stream runs.
        val section = section(page)
        return cacheThenRemote(
            load = { coreStore.cache.loadGenres(section) },
            hasData = { it.isNotEmpty() },
            validMillis = cacheMillis,
            fetch = { coreStore.remote.getGenres(section) },
            save = { coreStore.cache.saveGenres(section, it) }
        ).map { list -> list.map { it.toGenre(section) } }
    }

    override fun getRecommendBook(id: Int): Single<Recommend> =
        coreStore.remote.getRecommend(id)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toRecommend() }

    override fun getRecommendDetail(id: Int): Single<BookTopicList> =
        coreStore.remote.getBookTopicList(id)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toBookTopicList() }

    /**
     * Emits the cached value first when there is one. If it is older than [validMillis] the server
     * is asked too, its answer saved and emitted. A failed request ends the stream quietly when a
     * cached value was emitted, otherwise with the error.
     */
    private fun <T : Any> cacheThenRemote(
        load: () -> Pair<Long, T>,
        hasData: (T) -> Boolean,
        validMillis: Long,
        fetch: () -> Single<T>,
        save: (T) -> Unit
    ): Flowable<T> = Flowable.defer {
        // Runs inside defer, so the cache is read anew on each subscription, and with subscribeOn
        // it runs on the io scheduler.
        val (savedAt, cached) = load()
        val hasCache = hasData(cached)
        val local: Flowable<T> = if (hasCache) Flowable.just(cached) else Flowable.empty()
        // With validMillis 1,800,000 and savedAt 1,000,000, any time up to 2,800,000 emits only
        // the cache. With no usable cache the server is asked whatever savedAt holds.
        if (hasCache && savedAt + validMillis >= System.currentTimeMillis()) {
            local
        } else {
            // The error transformer comes before doOnSuccess, so only a successful reply reaches
            // save, and the unmapped value is what gets stored.
            val remote = fetch()
                .compose(ExceptionTransform.observableErrorTransformer())
                .doOnSuccess(save)
                .toFlowable()
            // concatWith subscribes to the request only after the cached value has been emitted.
            // The error is dropped only when a cache value was emitted, so with no cache the
            // caller still sees the failure.
            local.concatWith(if (hasCache) remote.onErrorResumeNext(Flowable.empty<T>()) else remote)
        }
    }.subscribeOn(Schedulers.io())
}

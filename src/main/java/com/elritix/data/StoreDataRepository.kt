/*
 * Implements the store service by serving section banners, navigation, recommendations and hot
 * words from a timestamped local cache, refreshing them from the remote source. The section feeds
 * are Flowables created on an IO thread. Each emits any non-empty cached list at once, then either
 * completes when the cache is fresh or fetches remotely, saves the result with the current time
 * and language, and emits it. The fetch is subscribed inside the emitter, and the cache state and
 * forceRefresh decide whether a failure becomes completion, an empty list or an error. Paged book
 * lists and search go straight to the remote source as Singles, mapped by small converter objects.
 */
package com.elritix.data

import app.mapper.toDomain as toTotalPaginationDomain
import app.data.mapper.toBanner
import app.data.mapper.toBook
import app.data.mapper.toSearchBook
import app.data.mapper.toStoreNavigation
import app.data.mapper.toStoreRecommend
import app.util.DateUtils
import app.api.StoreService
import app.book.model.StoreBanner
import app.book.model.Book
import app.book.model.SearchBook
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import com.elritix.common.network.model.TotalPaginationModel
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 书城数据仓库
 */
internal class StoreDataRepository(private val coreStore: CoreStore) : StoreService {

    /**
     * Normal validity of a cached section feed: 30 minutes after its save time.
     */
    private val defaultCacheMillis = TimeUnit.MINUTES.toMillis(30)
    /**
     * Used instead when forceRefresh is set, so a forced reload refetches anything saved more than
     * 30 seconds ago.
     */
    private val shortCacheMillis = TimeUnit.SECONDS.toMillis(30)
    /**
     * Hot words stay valid for one day from their save time.
     */
    private val dayCacheMillis = TimeUnit.DAYS.toMillis(1)


    /**
     * 获取分区横幅
     */
    override fun getStoreRank(
        sectionId: Int?,
        forceRefresh: Boolean
    ): Flowable<List<StoreBanner>> {
        // The section is read inside the create block, so the cached default section is looked up
        // at subscription time on the IO thread; LATEST keeps only the newest list for a slow
        // consumer.
        return Flowable.create<List<BannerModel>>({ emitter ->
            val section = sectionId ?: coreStore.cacheStore.section
            val loadStoreBooks =
                coreStore.cacheStore
                    .loadStoreBanners(section, coreStore.language.toString())

            val lastTime = loadStoreBooks.first
            val storeBooks = loadStoreBooks.second

            // Cached banners go out before any freshness check, so a subscriber may receive the
            // cached list and then the fetched one.
            if (storeBooks != null && storeBooks.isNotEmpty())
                emitter.onNext(storeBooks!!)
            //满足以下条件直接取缓存
            //如果强制刷新，缓存有效期缩短为30秒
            val validTime = (if (forceRefresh) shortCacheMillis else defaultCacheMillis)
            // Fresh means saved today and within the window. For example, a save at 10:00 with no
            // force stays fresh until 10:30, but a save at 23:50 is stale at 00:05 because the day
            // changed.
            if (DateUtils.isSameDay(lastTime) //判断时间为同一天
                && (lastTime + validTime >= System.currentTimeMillis()) //缓存没到期
                && storeBooks != null
            ) {
                // A fresh but empty cache emitted nothing above, so an empty list gives the
                // subscriber one value.
                if (storeBooks.isEmpty()) emitter.onNext(emptyList())
                emitter.onComplete()
            } else {
                // The fetch's doOnSuccess and doOnError drive the outer emitter, and
                // onErrorComplete keeps the handled error from reaching the argument-less
                // subscribe.
                coreStore.remote
                    .getBanners(section)
                    .compose(ExceptionTransform.observableErrorTransformer())
                    .doOnSuccess { data ->
                        coreStore.cacheStore.saveStoreBanners(
                            System.currentTimeMillis(),
                            data,
                            section,
                            coreStore.language.toString()
                        )
                        // The save comes before the emit, so a later subscription within the
                        // window reads this data from the cache.
                        emitter.onNext(data)
                        emitter.onComplete()
                    }
                    .doOnError {
                        //如果没有数据返回空
                        if ((storeBooks == null || storeBooks.isEmpty()) && forceRefresh)
                            // Fails only on a forced refresh with nothing cached. Otherwise an
                            // empty list follows only when no cached banners were emitted.
                            emitter.onError(it)
                        else {
                            if (storeBooks == null || storeBooks.isEmpty()) emitter.onNext(emptyList())
                            emitter.onComplete()
                        }
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            }
        }, BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map(BannerMapper)

    }

    /**
     * 获取更多推荐图书
     */
    override fun getStoreMoreRecommend(
        page: Int,
        sectionId: Int?,
        pageSize: Int?,
        channelId: String
    ): Single<List<Book>> {
        // The section falls back to the cached one and the page size to 12; results are not
        // cached.
        val section = sectionId ?: coreStore.cacheStore.section
        val psize = pageSize ?: 12
        return coreStore.remote.getBooksByChannel(
            section,
            page,
            psize,
            channelId
        )
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(BookMapper)
    }

    /**
     * 获取分区导航
     */
    override fun getStoreCategory(
        sectionId: Int?,
        forceRefresh: Boolean
    ): Flowable<List<StoreNavigation>> {
        // Unlike banners and recommendations, the section is resolved when this method is called.
        // The same value feeds the loader and the mapper, which stamps it onto each item.
        val section = sectionId ?: coreStore.cacheStore.section
        return Flowable.create(
            NavigationLoader(this, section, forceRefresh),
            BackpressureStrategy.LATEST
        )
            .subscribeOn(Schedulers.io())
            .map(
                NavigationMapper(
                    section
                )
            )
    }

    override fun getStoreList(
        sectionId: Int?,
        forceRefresh: Boolean,
        page: Int
    ): Flowable<List<StoreRecommend>> {
        // Same cache-then-remote flow as banners, but BUFFER keeps every emitted list for a slow
        // consumer.
        return Flowable.create<List<StoreRecommendModel>>({ emitter ->
            val section = sectionId ?: coreStore.cacheStore.section
            val loadStoreBooks =
                coreStore.cacheStore
                    .loadStoreRecommend(section, coreStore.language.toString())
            val lastTime = loadStoreBooks.first
            val storeBooks = loadStoreBooks.second
            if (storeBooks != null && storeBooks.isNotEmpty())
                emitter.onNext(storeBooks!!)
            //满足以下条件直接取缓存
            //如果强制刷新，缓存有效期缩短为30秒
            val validTime = (if (forceRefresh) shortCacheMillis else defaultCacheMillis)
            // A refetch happens when the cache is from another day, past its window, or null or
            // empty. Unlike banners and navigation, an empty cached list is always refetched.
            if (!DateUtils.isSameDay(lastTime) //判断时间为不同一天
                || (lastTime + validTime < System.currentTimeMillis()) //缓存到期
                || (storeBooks == null || storeBooks.isNullOrEmpty())
            ) {
                // page reaches only the remote call; the cache is loaded and saved by section and
                // language alone.
                coreStore.remote
                    .getStoreRecommendsByPage(section, page)
                    .compose(ExceptionTransform.observableErrorTransformer())
                    .doOnSuccess { data ->
                        coreStore.cacheStore.saveStoreRecommend(
                            System.currentTimeMillis(),
                            data,
                            section,
                            coreStore.language.toString()
                        )
                        emitter.onNext(data)
                        emitter.onComplete()
                    }
                    .doOnError {
                        //如果没有数据返回空
                        if (storeBooks.isNullOrEmpty() && forceRefresh) {
                            emitter.onError(it)
                        } else {
                            // When nothing was cached and the refresh is not forced, the stream
                            // completes without emitting anything.
                            emitter.onComplete()
                        }
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            } else {
                // The fresh non-empty list was already emitted above, so only completion remains.
                emitter.onComplete()
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(RecommendMapper)
    }

    override fun getStoreTags(): Flowable<List<String>> {
        return Flowable.create<List<String>>({ emitter ->

            val section = coreStore.cacheStore.section
            val local = coreStore.cacheStore.loadStringList("hot_words:$section")
            // A zero save time means no entry. Otherwise the cache is used while its age is at
            // most one day: an entry saved 23 hours ago is used, one saved 25 hours ago is
            // refetched.
            if (local.first != 0L &&
                (System.currentTimeMillis() - local.first <= dayCacheMillis)
            ) {
                if (local.second.isEmpty()) emitter.onNext(emptyList())
                emitter.onNext(local.second)
            } else {
                coreStore.remote
                    .getTags(section)
                    .compose(ExceptionTransform.observableErrorTransformer())
                    .doOnSuccess {
                        // Hot words are cached per section, and the fetched collection is copied
                        // to a list for both storing and emitting.
                        coreStore.cacheStore.saveStringList("hot_words:$section", it.toList())
                        emitter.onNext(it.toList())
                        emitter.onComplete()
                    }
                    .doOnError {
                        // A failed fetch never errors this stream; the subscriber gets an empty
                        // list and completion.
                        emitter.onNext(emptyList())
                        emitter.onComplete()
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            }

        }, BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())

    }

    /**
     * Here forceRefresh decides whether the search is limited to the cached section; when it is
     * false, the section is passed as null.
     */
    override fun getStoreBooks(keyword: String, forceRefresh: Boolean): Single<TotalPagination<SearchBook>> {
        val section = if (forceRefresh) {
            coreStore.cacheStore.section
        } else {
            null
        }
        return coreStore.remote.searchBooks(keyword, section, 0)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(SearchBookMapper)
    }

    /**
     * Each mapper is a stateless object, so one instance is shared by every stream that uses it.
     */
    object BookMapper : Function<List<BookModel>, List<Book>> {
        override fun apply(t: List<BookModel>): List<Book> =
            t.map { it.toBook() }

    }

    object RecommendMapper : Function<List<StoreRecommendModel>, List<StoreRecommend>> {
        override fun apply(t: List<StoreRecommendModel>): List<StoreRecommend> =
            t.map { it.toStoreRecommend() }

    }

    /**
     * Keeps the pagination wrapper and converts only its data items into search books.
     */
    object SearchBookMapper : Function<TotalPaginationModel<SearchBookModel>, TotalPagination<SearchBook>> {
        override fun apply(t: TotalPaginationModel<SearchBookModel>): TotalPagination<SearchBook> =
            t.toTotalPaginationDomain { t.data.map { it.toSearchBook() } }
    }

    object BannerMapper : Function<List<BannerModel>, List<StoreBanner>> {
        override fun apply(t: List<BannerModel>): List<StoreBanner> =
            t.map { it.toBanner() }
    }

    /**
     * Carries the section because each navigation item's conversion needs it.
     */
    class NavigationMapper(private val section: Int) :
        Function<List<StoreNavigationModel>, List<StoreNavigation>> {
        override fun apply(t: List<StoreNavigationModel>): List<StoreNavigation> =
            t.map { model -> model.toStoreNavigation(section) }
    }

    /**
     * The loader holds the section and force flag that its success and error consumers read back
     * through it. Being nested, it can reach the repository's private store and cache windows.
     */
    class NavigationLoader(
        private val repository: StoreDataRepository,
        private val section: Int,
        private val forceRefresh: Boolean
    ) :
        FlowableOnSubscribe<List<StoreNavigationModel>> {
        /**
         * This follows the banner flow: emit a non-empty cache, complete when fresh, send an empty
         * list for a fresh empty cache, and fetch otherwise.
         */
        override fun subscribe(emitter: FlowableEmitter<List<StoreNavigationModel>>) {

            val loadStoreBooks =
                repository.coreStore.cacheStore
                    .loadStoreNavigation(section, repository.coreStore.language.toString())
            val lastTime = loadStoreBooks.first
            val storeBooks = loadStoreBooks.second
            if (storeBooks != null && storeBooks.isNotEmpty())
                emitter.onNext(storeBooks!!)
            //满足以下条件直接取缓存
            //如果强制刷新，缓存有效期缩短为30秒
            val validTime =
                (if (forceRefresh) repository.shortCacheMillis else repository.defaultCacheMillis)
            if (DateUtils.isSameDay(lastTime) //判断时间为同一天
                && (lastTime + validTime >= System.currentTimeMillis()) //缓存没到期
                && storeBooks != null
            ) {
                if (storeBooks.isEmpty()) emitter.onNext(emptyList())
                emitter.onComplete()
            } else {
                // The error consumer receives the cache snapshot taken before the fetch and judges
                // by it.
                repository.coreStore.remote
                    .getStoreNavigation(section)
                    .compose(ExceptionTransform.observableErrorTransformer())
                    .doOnSuccess(NavigationSuccess(this, emitter))
                    .doOnError(NavigationError(this, storeBooks, emitter))
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            }

        }

        private class NavigationSuccess(
            private val loader: NavigationLoader,
            private val emitter: FlowableEmitter<List<StoreNavigationModel>>
        ) : Consumer<List<StoreNavigationModel>> {
            /**
             * The save uses the current time and language, so the next subscription within the
             * window serves this list from the cache.
             */
            override fun accept(data: List<StoreNavigationModel>) {
                loader.repository.coreStore.cacheStore
                    .saveStoreNavigation(
                        System.currentTimeMillis(),
                        data,
                        loader.section,
                        loader.repository.coreStore.language.toString()
                    )
                emitter.onNext(data)
                emitter.onComplete()
            }
        }

        /**
         * Errors only when forced with an empty or null cache; otherwise it emits an empty list
         * when nothing was cached, and completes.
         */
        private class NavigationError(
            private val loader: NavigationLoader,
            private val list: List<StoreNavigationModel>?,
            private val emitter: FlowableEmitter<List<StoreNavigationModel>>
        ) :
            Consumer<Throwable> {
            override fun accept(t: Throwable) {
                //如果没有数据返回空
                if ((list == null || list.isEmpty()) && loader.forceRefresh)
                    emitter.onError(t)
                else {
                    if (list == null || list.isEmpty()) emitter.onNext(emptyList())
                    emitter.onComplete()
                }
            }
        }
    }

}

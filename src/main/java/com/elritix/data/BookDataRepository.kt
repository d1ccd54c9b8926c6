/*
 * Serves book, shelf, chapter and reading-progress data by combining a local store, a cache and a
 * remote API, all reached through the injected coreStore. Most reads check local or cached data
 * first, then refresh from or fall back to the remote, save what the remote returned, and map
 * entities or network models to domain types. Remote streams mostly pass through
 * ExceptionTransform so callers see one error form. Many Rx methods are deferred and subscribed on
 * the io scheduler, so local lookups happen at subscription time. Saving a chapter detail updates
 * the shared RxCache key that getShelfOrder observes, and every chapter returned by
 * getChapterDetailNew has its content decoded by ChapterContentDecoder.
 */
package com.elritix.data

import app.core.common.cache.RxCache
import app.data.mapper.toDomainBook as toDomain
import app.data.mapper.toDomainChapter as toDomain
import app.data.mapper.toBook as toDomain
import app.data.mapper.toChapterDetail as toDomain
import app.data.mapper.toChapterSubscribeInfo as toDomain
import app.data.mapper.toFanRanksList as toDomain
import app.data.mapper.toReadLogItem as toDomain
import app.data.mapper.toReadLog as toDomain
import app.data.mapper.toSimpleChapter as toDomain
import app.data.mapper.toBatchSubscribeCount as toDomain
import app.data.mapper.toBatchSubscribeInfo as toDomain
import app.data.mapper.toChapterBatch
import app.data.mapper.toEntityBook as toEntity
import app.data.mapper.toEntityCloudShelf as toEntity
import app.data.mapper.toEntityReadLog as toEntity
import app.data.mapper.toReadingReport as toDomain
import app.data.mapper.toDomainTicket as toDomain
import app.data.mapper.toDomainOption as toDomain
import app.data.mapper.toRewardTopThree
import app.mapper.toDomain
import app.core.data.util.ChapterContentDecoder
import app.util.DateUtils.isToday
import app.book.model.BatchSubscribeCount
import app.book.model.BatchSubscribeInfo
import app.book.model.Book
import app.book.model.BookAndExtension
import app.book.model.BookExtension
import app.book.model.ChapterBatch as BookSubscription
import app.book.model.Chapter
import app.book.model.ChapterDetail
import app.book.model.ChapterSubscribeInfo
import app.book.model.FanRanksList
import app.book.model.Message2
import app.book.model.Pagination
import app.book.model.ReadLog
import app.book.model.ReadLogItem
import app.core.domain.model.ReadRecord
import app.core.domain.model.ReadingReport
import app.core.domain.model.ReadingTime
import app.book.model.RewardTopThree
import app.api.BookShelfService
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ReadingReportModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.math.min

/**
 * User-scoped calls read coreStore.getUserId() at the moment they run, so their results follow
 * whichever user is current at that time.
 */
class BookDataRepository(
    private val coreStore: CoreStore
) : BookShelfService {

    // Locally cached books and chapter statistics stay valid for 30 minutes.
    private val cacheTime = 1800000L

    /**
     * RxCache key shared by getShelfOrder, which observes it, and getChapterDetailNew, which
     * updates it after saving a chapter so observers re-run their chapter-key lookup; the key is
     * one constant for all books.
     */
    private val cachedChapterIdsKey = "cached_chapter_ids"

    override fun clearShelf() {
        coreStore.getLocal().clearReadRecords(coreStore.getUserId())
    }

    /**
     * fromAction defers the local touchBook call until subscription and runs it on io; nothing is
     * written if the Completable is never subscribed.
     */
    override fun deleteShelfGroup(bookId: Int): Completable =
        Completable.fromAction {
            coreStore.getLocal().touchBook(bookId, coreStore.getUserId())
        }.subscribeOn(Schedulers.io())

    /**
     * Deferred so the local lookup runs at subscription on the io scheduler rather than on the
     * caller's thread.
     */
    override fun getBook(bookId: Int, force: Boolean): Single<Book> {
        return Single.defer<Book> {
            val cache = coreStore.getLocal().getBook(bookId)

            // bookUpdateTime is in seconds and is scaled to milliseconds: a value of 1,000,000
            // becomes 1,000,000,000 ms, so at 1,001,800,000 ms the age is exactly 1,800,000 and
            // the cache is still used, while one millisecond later or with force set the remote is
            // asked.
            if (cache != null &&
                System.currentTimeMillis() - cache.bookUpdateTime * 1000L <= cacheTime &&
                !force
            ) {
                Single.just(cache).map { it.toDomain() }
            } else {
                // Whatever saveBook returns is what gets converted to the domain Book; a remote
                // error falls back to the stale cached book if there is one, otherwise the
                // transformed error is passed on.
                coreStore.getRemote().getBook(bookId).compose(ExceptionTransform.observableErrorTransformer())
                    .map { coreStore.getLocal().saveBook(it.toEntity()) }
                    .onErrorResumeNext { error: Throwable ->
                        cache
                            ?.let { Single.just(cache) }
                            ?: Single.error(error)
                    }
                    .map { it.toDomain() }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The extension is read synchronously inside map, after getBook has emitted, and paired with
     * the book.
     */
    override fun getShelfGroup(bookId: Int): Single<BookAndExtension> =
        getBook(bookId).map {
            BookAndExtension(
                it,
                coreStore.getLocal().getBookExtension(coreStore.getUserId(), bookId).toDomain()
            )
        }

    /**
     * defaultIfEmpty only takes effect if the local stream completes without emitting; then one
     * empty list is emitted.
     */
    override fun getShelfRecent(): Flowable<List<Book>> {
        return coreStore.getLocal().rxBooks(coreStore.getUserId())
            .map { list -> list.map { it.toDomain() } }
            .defaultIfEmpty(emptyList())
    }

    /**
     * Sends the ids to add and remove, stores the returned cloud shelf for the current user, and
     * emits whatever set saveCloudShelf returns.
     */
    override fun getShelfIdSet(save: IntArray, del: IntArray): Single<Set<Int>> =
        coreStore.getRemote().syncCloudShelf(save, del)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { list ->
                coreStore.getLocal().saveCloudShelf(list.map { it.toEntity() }, coreStore.getUserId())
            }

    /**
     * Returns the remote Completable as is, without the ExceptionTransform step used by most other
     * remote calls here.
     */
    override fun compareShelf(save: IntArray, del: IntArray): Completable =
        coreStore.getRemote().pushShelf(save, del)

    /**
     * A remote report is requested only when the local record has pending seconds or force is set:
     * pending 0 with force false yields NoSuchElementException, while pending 45 sends 45 to the
     * remote.
     */
    override fun getShelfBookPage(bookId: Int, chapterId: Int, force: Boolean): Single<ReadingReport> =
        Single.defer<ReadingReportModel> {
            coreStore.getLocal().getReadingReportRecord(bookId, chapterId).let {
                if (it.pendingTimeSeconds > 0 || force) {
                    coreStore.getRemote().getReadingReport(it.pendingTimeSeconds)
                } else {
                    Single.error(NoSuchElementException())
                }
            }
        }.subscribeOn(Schedulers.io()).compose(ExceptionTransform.observableErrorTransformer())
            .doOnSuccess {
                // The report is marked shown only after a successful fetch, so a failed request
                // leaves it pending for the next call.
                coreStore.getLocal().markReadingReportShown(bookId, chapterId)
            }.map { it.toDomain() }

    /**
     * The balance is refreshed only once the remote reward call completes.
     */
    override fun moveBookToGroup(bookId: Int, amount: Int): Completable {
        return coreStore.getRemote().rewardBook(bookId, amount)
            .compose(ExceptionTransform.completableErrorTransformer)
            .doOnComplete {
                coreStore.refreshBalance()
            }
    }

    override fun isShelfBookFinished(bookId: Int): Single<Boolean> {
        return coreStore.getRemote().checkNewBook(bookId)
            .map {
                // Both times are in seconds: with time 500 and a current time of 400 the result is
                // true, and it is false once the current time passes 500 or when isNewBook is
                // false.
                it.isNewBook && it.time > System.currentTimeMillis() / 1000
            }
            .compose(ExceptionTransform.observableErrorTransformer())
    }

    override fun updateShelfSubscription(bookId: Int, isOpen: Boolean) {
        coreStore.getLocal().setBookNotify(coreStore.getUserId(), bookId, isOpen)
    }

    /**
     * RxCache.observe re-runs the lambda whenever the key is updated, so any saved chapter detail,
     * for any book, makes this stream re-read the cached chapter keys of this book.
     */
    override fun getShelfOrder(bookId: Int): Flowable<Set<String>> =
        RxCache.observe(cachedChapterIdsKey) {
            coreStore.getCache().getChapterKeys(bookId)
        }

    override fun syncShelf(bookId: Int): Completable {
        return coreStore.getLocal().getBookExtension(coreStore.getUserId(), bookId).let {
            // A non-positive chapterId means no reading position is stored, so nothing is sent and
            // the Completable completes at once.
            if (it.chapterId <= 0) {
                Completable.complete()
            } else {
                // Pushes the locally stored position; readTime is narrowed to Int and the remote
                // result is returned without ExceptionTransform.
                coreStore.getRemote().saveReadLog(
                    it.bookId,
                    it.chapterId,
                    it.chapterTitle,
                    it.chapterPosition,
                    it.readTime.toInt()
                )
            }
        }
    }

    override fun getShelfFilter(cursor: String): Single<Pagination<ReadLogItem>> =
        coreStore.getRemote().getReadLogs(cursor)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map {
                // Only the items are mapped; total, next and nextToken are copied as received, and
                // nothing is stored locally, unlike getShelfIds, which stores the same logs.
                Pagination(
                    it.data.map { item -> item.toDomain() },
                    it.total,
                    it.next,
                    it.nextToken
                )
            }

    /**
     * Builds the same BookAndExtension shape as getShelfBookAll and listShelfSubscriptions from a
     * different local query; isGive of 1 becomes true and any other value false.
     */
    override fun getShelfGroups(): Flowable<List<BookAndExtension>> =
        coreStore.getLocal().rxUserLibrary(coreStore.getUserId())
            .map { entities ->
                entities.map { entity ->
                    BookAndExtension(
                        entity.book.toDomain(),
                        BookExtension(
                            entity.book.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition, entity.chapterTitle,
                            entity.readTime, entity.favorite, entity.autoSubscribe, entity.uid,
                            entity.isGive == 1, entity.badgeText, entity.badgeColor
                        )
                    )
                }
            }

    override fun getShelfBookAll(): Flowable<List<BookAndExtension>> =
        coreStore.getLocal().rxUserHistory(coreStore.getUserId())
            .map { entities ->
                entities.map { entity ->
                    BookAndExtension(
                        entity.book.toDomain(),
                        BookExtension(
                            entity.book.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition, entity.chapterTitle,
                            entity.readTime, entity.favorite, entity.autoSubscribe, entity.uid,
                            entity.isGive == 1, entity.badgeText, entity.badgeColor
                        )
                    )
                }
            }

    override fun setShelfOrder(type: Int, sort: Int) {
        coreStore.getLocal().setShelfOrder(coreStore.getUserId(), type, sort)
    }

    override fun pinShelfBook(bookId: Int) {
        coreStore.getLocal().pinBook(coreStore.getUserId(), bookId)
    }

    override fun unpinShelfBook(bookId: Int) {
        // Clears the cached catalog and then the cached chapter details of the book; the local
        // database is not touched.
        coreStore.getCache()
            .clearBookCatalog(bookId)
        coreStore.getCache()
            .clearChapterDetails(bookId)
    }

    override fun getShelfBookList(bookId: Int): Flowable<BookSubscription> {
        // Deferred so the whole-book check runs at subscription; the branch picked then stays
        // fixed for the life of the stream, even if the subscription state changes later.
        return Flowable.defer<BookSubscription> {
            coreStore.getLocal().isBookSubscribed(coreStore.getUserId(), bookId).let {
                if (it) {
                    // Whole-book case: no chapter ids, and the subscribed flag taken from the
                    // observed local value.
                    coreStore.getLocal().rxBookSubscribed(coreStore.getUserId(), bookId)
                        .map { subscribed -> BookSubscription(IntArray(0), 0L, 0L, "", subscribed) }
                } else {
                    // Per-chapter case: emits the locally stored subscribed chapter ids with the
                    // whole-book flag false.
                    coreStore.getLocal().rxSubscribedChapters(coreStore.getUserId(), bookId)
                        .map { ids -> BookSubscription(ids, 0L, 0L, "", false) }
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Same mapping as getShelfGroups over the user shelf query, keeping only entries whose
     * chapterPosition is not 0.
     */
    override fun listShelfSubscriptions(): Flowable<List<BookAndExtension>> {
        return coreStore.getLocal().rxUserShelf(coreStore.getUserId())
            .map { entities ->
                entities.map { entity ->
                    BookAndExtension(
                        entity.book.toDomain(),
                        BookExtension(
                            entity.book.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition, entity.chapterTitle,
                            entity.readTime, entity.favorite, entity.autoSubscribe, entity.uid,
                            entity.isGive == 1, entity.badgeText, entity.badgeColor
                        )
                    )
                }.filter { it.extension.chapterPosition != 0 }
            }
    }

    /**
     * doOnComplete sits before the error transform, so the balance refresh and the whole-book
     * subscribed mark happen only when the remote call succeeds.
     */
    override fun exportShelf(bookId: Int): Completable =
        coreStore.getRemote().fetchChapterContent(bookId)
            .doOnComplete {
                coreStore.refreshBalance()
                coreStore.getLocal().saveBookSubscribed(coreStore.getUserId(), bookId)
            }
            .compose(ExceptionTransform.completableErrorTransformer)

    /**
     * Synchronous local write that adds the book to the current user's shelf.
     */
    override fun clearShelfCache(bookId: Int) {
        coreStore.getLocal()
            .addToShelf(bookId, coreStore.getUserId())
    }

    override fun getShelfSummary(): Single<BatchSubscribeCount> =
        coreStore.getRemote().getBatchSubscribeCount()
            .map { it.toDomain() }
            .compose(ExceptionTransform.observableErrorTransformer())

    override fun getShelfPage(bookId: Int, chapterId: Int): Single<ChapterSubscribeInfo> =
        coreStore.getRemote().getChapterSubscribeInfo(bookId, chapterId)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toDomain() }

    /**
     * Remote vote with the given count; errors pass through the completable transformer.
     */
    override fun moveShelfItem(bookId: Int, count: Int): Completable =
        coreStore.getRemote().voteBook(bookId, count)
            .compose(ExceptionTransform.completableErrorTransformer)

    override fun getShelfBooks(bookId: Int, test: Boolean): Single<List<Chapter>> {
        // The cached catalog is used unless test is set or the cache is empty; with test set, a
        // remote failure still returns the cached chapters, for example 120 cached chapters when
        // the refresh fails.
        return Single.defer<List<Chapter>> {
            val localChapters = coreStore.getCache().loadBookCatalog(bookId) ?: emptyList()

            if (test || localChapters.isEmpty()) {
                coreStore.getRemote().getSimpleBookCatalog(bookId)
                    .compose(ExceptionTransform.observableErrorTransformer())
                    .doOnSuccess { chapterList ->
                        val firstChapter = chapterList.data.firstOrNull()
                        // Stores the chapter total and the first chapter, falling back to id 0 and
                        // an empty title when the remote list is empty.
                        coreStore.getLocal().saveCatalogInfo(
                            bookId,
                            chapterList.total,
                            firstChapter?.id ?: 0,
                            firstChapter?.title ?: ""
                        )
                        // The last chapter id, or 0 for an empty list, is stored per user.
                        val lastChapter = chapterList.data.lastOrNull()
                        coreStore.getLocal()
                            .saveLastChapter(bookId, lastChapter?.id ?: 0, coreStore.getUserId())
                        coreStore.getCache().saveBookCatalog(bookId, chapterList)
                        // Link fixing runs after the new catalog is saved so it works on the fresh
                        // list.
                        coreStore.getCache().fixChapterLinks(bookId)
                    }
                    .map { chapterList -> chapterList.data.map { it.toDomain(bookId) } }
                    .onErrorResumeNext { error: Throwable ->
                        if (localChapters.isNotEmpty()) {
                            Single.just(localChapters.map { it.toDomain(bookId) })
                        } else {
                            Single.error(error)
                        }
                    }
            } else {
                Single.just(localChapters.map { it.toDomain(bookId) })
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getShelfSetting(bookId: Int): Single<ReadLog> =
        coreStore.getRemote().getReadLog(bookId).compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toDomain() }

    override fun getShelfItem(bookId: Int): Single<BookSubscription> {
        // With no user id above 0, a batch built from a default model is returned without a remote
        // call; this check runs at call time because the method is not deferred.
        if (coreStore.getUserId() <= 0) {
            return Single.just(toChapterBatch(BookSubscriptionModel()))
        }
        return coreStore.getRemote().getBookSubscription(bookId)
            .compose(ExceptionTransform.observableErrorTransformer())
            .doOnSuccess { subscription ->
                if (subscription.wholeSubscrpition) {
                    coreStore.getLocal().saveBookSubscribed(coreStore.getUserId(), bookId)
                } else {
                    coreStore.getLocal()
                        .saveSubscribedChapters(coreStore.getUserId(), bookId, subscription.chapterIds)
                }
            }
            .map { toChapterBatch(it) }
    }

    /**
     * Maps the remote fan ranks without ExceptionTransform.
     */
    override fun getShelfStatus(shelfId: Int): Single<FanRanksList> =
        coreStore.getRemote().getFanRanks(shelfId).map { it.toDomain() }

    /**
     * Synchronous read of the current user's local read records.
     */
    override fun getShelfGroupsLocal(): List<ReadingTime> =
        coreStore.getLocal().getReadRecords(coreStore.getUserId()).map { it.toDomain() }

    override fun updateShelfExtension(startTime: Int, duration: Int) {
        // The user id comes from the locally stored current user, or 0 when there is none, not
        // from getUserId.
        val userId = coreStore.getLocal().getCurrentUser()?.id ?: 0
        // Counts the time since startTime, capped by duration: with startTime 1000 and now 1300
        // seconds, a duration of 200 stores 200 and a duration of 500 stores 300.
        val readSeconds = min(duration, (System.currentTimeMillis() / 1000 - startTime).toInt())
        coreStore.getLocal().saveReadingTime(userId, startTime, readSeconds)
    }

    /**
     * Delegates unchanged to getChapterDetailNew.
     */
    override fun getChapterDetail(
        bookId: Int,
        chapterId: Int,
        autoSubscribe: Boolean,
        refreshPaid: Boolean
    ): Single<ChapterDetail> =
        getChapterDetailNew(bookId, chapterId, autoSubscribe, refreshPaid)

    override fun getChapterDetailNew(
        bookId: Int,
        chapterId: Int,
        autoSubscribe: Boolean,
        refreshPaid: Boolean,
        ignoreLocked: Boolean
    ): Single<ChapterDetail> =
        Single.defer<ChapterDetail> {
            // Loaded at subscription; used below only if the cache rules allow it.
            val cached = coreStore.getCache().loadChapterDetail(bookId, chapterId)

            // Runs inside doOnSuccess, so an exception thrown here turns the Single into an error
            // before any mapping.
            fun handleSuccess(it: ChapterDetailNewModel) {
                if (it.success == 1) {
                    if (it.actual == 1) {
                        // Subscribers are notified only when the reply reports actual as 1, before
                        // the chapter is cached.
                        coreStore.notifyChapterSubscribed(bookId.toString(), it.chapter?.toDomain())
                    }
                    it.chapter?.let { chapter ->
                        if (chapter.vip == 1) {
                            // Balance values are written locally only for chapters whose vip is 1
                            // and only when the reply carries a balance.
                            it.balance?.let { balance ->
                                coreStore.getLocal()
                                    .updateBalance(balance.coin, balance.premium, balance.dedicatedPremium)
                            }
                        }
                        // Saving the chapter and then updating the key makes getShelfOrder
                        // observers see the new chapter id.
                        coreStore.getCache().saveChapterDetail(bookId, chapter)
                        RxCache.update(cachedChapterIdsKey)
                    }
                } else {
                    // Codes 9008 and 9006 may still deliver the chapter when locked chapters are accepted.
                    if (!ignoreLocked || it.code != ResolvedErrorException.ERROR_NOT_SUBSCRIBE && it.code != ResolvedErrorException.ERROR_NO_COIN) {
                        throw ResolvedErrorException(it.code, it.desc)
                    }
                    // A tolerated failure still caches any chapter the reply carries, the same as
                    // a success.
                    it.chapter?.let { chapter ->
                        coreStore.getCache().saveChapterDetail(bookId, chapter)
                        RxCache.update(cachedChapterIdsKey)
                    }
                }
            }

            // The cache is used unless refreshPaid is set for a cached vip chapter: cached vip 1
            // with refreshPaid true goes to the remote path with no fallback, while vip 0 uses the
            // cache even with refreshPaid true.
            if (cached != null && (!refreshPaid || cached.vip != 1)) {
                // A cached entry without a next chapter is refetched, but any remote failure falls
                // back to the cached entry, so this path only fails when decoding fails.
                if (cached.nextChapter == null) {
                    coreStore.getRemote().getChapterDetail(bookId, chapterId, autoSubscribe)
                        .doOnSuccess { handleSuccess(it) }
                        .map<ChapterDetailModel> { it.chapter }
                        .onErrorReturnItem(cached)
                        .map { it.toDomain().copy(content = ChapterContentDecoder.decode(it.content)) }
                } else {
                    // A cached chapter that already has a next chapter is returned without any
                    // network call.
                    Single.just(cached)
                        .map { it.toDomain().copy(content = ChapterContentDecoder.decode(it.content)) }
                }
            } else {
                // No cached fallback here: remote errors and exceptions from handleSuccess reach
                // the caller through the error transform.
                coreStore.getRemote().getChapterDetail(bookId, chapterId, autoSubscribe)
                    .doOnSuccess { handleSuccess(it) }
                    .map<ChapterDetailModel> { it.chapter }
                    .map { it.toDomain().copy(content = ChapterContentDecoder.decode(it.content)) }
            }
        }.subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.observableErrorTransformer())

    override fun getShelfReadProgress(bookId: Int, chapterId: Int): Single<Map<String, Int>> =
        Single.defer<Map<String, Int>> {
            // Loads the saved counter map with its save time for this user and chapter.
            val (time, map) = coreStore.getCache()
                .loadChapterComments(bookId, chapterId, coreStore.getUserId())
            // The cached counters are used only if saved today, no more than 30 minutes ago and
            // non-null; a save at 23:50 read at 00:10 fails the today check and is refetched.
            if (isToday(time) && time + cacheTime >= System.currentTimeMillis() && map != null)
                Single.just(map)
            else coreStore.getRemote().getCounters(bookId, chapterId)
                .compose(ExceptionTransform.observableErrorTransformer())
                .doOnSuccess {
                    // Stores the fresh counters with the current time, which starts a new
                    // 30-minute window.
                    coreStore.getCache().saveChapterComments(
                        bookId,
                        chapterId,
                        it,
                        System.currentTimeMillis(),
                        coreStore.getUserId()
                    )
                }
        }.subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.observableErrorTransformer())

    /**
     * When no extension row exists, a default one is emitted with zero ids and positions, an empty
     * title, favorite and autoSubscribe false and the current user id.
     */
    override fun getShelfHistory(bookId: Int): Flowable<BookExtension> {
        return coreStore.getLocal().rxBookExtension(coreStore.getUserId(), bookId)
            .map { it.toDomain() }
            .defaultIfEmpty(
                BookExtension(
                    bookId,
                    0,
                    0,
                    0,
                    "",
                    0L,
                    false,
                    false,
                    coreStore.getUserId(),
                    badgeText = "",
                    badgeColor = ""
                )
            )
    }

    override fun getBookBatchShelf(
        bookIds: IntArray,
        originalList: Boolean
    ): Single<List<Int>> =
        coreStore.getRemote().getBooksByIds(bookIds).doOnSuccess {
            // Books are saved before the ids are emitted, in the order the remote returned them; a
            // save failure also goes through the error transform.
            coreStore.getLocal().saveBooks(it.map { book -> book.toEntity() }, originalList)
        }.map { it.map { book -> book.id } }
            .compose(ExceptionTransform.observableErrorTransformer())

    override fun updateShelfProgress(
        bookId: Int, chapterId: Int, data: Map<String, Int>
    ): Completable =
        Completable.fromAction {
            // Writes to the same store that getShelfReadProgress reads, stamped with the current
            // time, so those values are served from cache for the next 30 minutes on the same day.
            coreStore.getCache().saveChapterComments(
                bookId,
                chapterId,
                data,
                System.currentTimeMillis(),
                coreStore.getUserId()
            )
        }
            .subscribeOn(Schedulers.io())

    /**
     * Same as showShelfBooks except for the extra argument 1 passed to the remote batch call;
     * after success the balance is refreshed and the ids are stored as subscribed chapters.
     */
    override fun hideShelfBooks(bookId: Int, ids: IntArray): Completable =
        coreStore.getRemote().getChapterContentBatch(bookId, ids, 1).doOnComplete {
            coreStore.refreshBalance()
            coreStore.getLocal()
                .saveSubscribedChapters(coreStore.getUserId(), bookId, ids)
        }
            .compose(ExceptionTransform.completableErrorTransformer)

    /**
     * After the remote batch call completes, refreshes the balance and records the ids as
     * subscribed chapters.
     */
    override fun showShelfBooks(bookId: Int, ids: IntArray): Completable =
        coreStore.getRemote().getChapterContentBatch(bookId, ids).doOnComplete {
            coreStore.refreshBalance()
            coreStore.getLocal()
                .saveSubscribedChapters(coreStore.getUserId(), bookId, ids)
        }
            .compose(ExceptionTransform.completableErrorTransformer)

    override fun updateShelfItem(
        bookId: Int,
        chapterId: Int,
        chapterTitle: String,
        position: Int,
        progress: Int?
    ) {
        // Subscribes itself and returns at once, so the caller cannot wait for the write; a null
        // progress is stored as 0.
        Completable.fromAction {
            coreStore.getLocal()
                .saveReadProgress(bookId, chapterId, chapterTitle, position, progress ?: 0, coreStore.getUserId())
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun removeFromShelf(bookId: Int) {
        // Deletes the pending shelf operations recorded for this book and user.
        coreStore.getLocal().deleteShelfOps(bookId, coreStore.getUserId())
    }

    override fun removeShelfSubscription(bookId: Int) {
        // The book is deleted first, then a shelf operation with value 1 is recorded, which
        // getShelfBooksLocal later returns.
        coreStore.getLocal().deleteBook(bookId, coreStore.getUserId())
        coreStore.getLocal().saveShelfOp(bookId, coreStore.getUserId(), 1)
    }

    /**
     * Maps the remote reply to Message2 without ExceptionTransform.
     */
    override fun removeShelfBooks(books: List<String>): Single<Message2> =
        coreStore.getRemote().saveCloudHistory(books).map { it.toDomain() }

    /**
     * Returns the pending shelf operations recorded locally, for example by
     * removeShelfSubscription.
     */
    override fun getShelfBooksLocal(): List<ReadRecord> =
        coreStore.getLocal().getShelfOps(coreStore.getUserId())
            .map { it.toDomain() }

    /**
     * Same remote request as getShelfFilter, but the logs are stored for the current user and the
     * set returned by saveReadLogs is emitted.
     */
    override fun getShelfIds(cursor: String): Single<Set<Int>> =
        coreStore.getRemote().getReadLogs(cursor)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { list ->
                coreStore.getLocal().saveReadLogs(list.data.map { it.toEntity() }, coreStore.getUserId())
            }

    override fun getShelfBookStatus(bookId: Int, chapterIds: IntArray): Single<BatchSubscribeInfo> =
        coreStore.getRemote().getBatchSubscribeInfo(bookId, chapterIds)
            .map { it.toDomain() }
            .compose(ExceptionTransform.observableErrorTransformer())

    /**
     * Calls the remote deleteCloudHistory with the given list and maps the reply to Message2
     * without ExceptionTransform.
     */
    override fun addShelfBooks(books: List<String>): Single<Message2> =
        coreStore.getRemote().deleteCloudHistory(books)
            .doOnSuccess {
                for (book in books) {
                }
            }
            .map { it.toDomain() }

    /**
     * Sends the content through the remote sendComment call and maps the transformed reply to
     * Message2.
     */
    override fun renameShelfGroup(bookId: Int, content: String): Single<Message2> =
        coreStore.getRemote().sendComment(bookId, content)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toDomain() }

    /**
     * Converts the remote reply with toRewardTopThree; errors are not transformed.
     */
    override fun getShelfBookInfo(bookId: Int): Single<RewardTopThree> =
        coreStore.getRemote().getRewardTopThree(bookId).map { toRewardTopThree(it) }
}

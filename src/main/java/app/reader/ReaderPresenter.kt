/*
 * Backs a book reader screen for one book. It loads the book, its catalog, the subscription state
 * and the chapter text through the repository, and publishes each result on an Rx subject that is
 * exposed as a hidden Observable. loadData or reloadAll first wires the auto-buy and catalog
 * pipelines, then starts prepareChapter, which loads the opening chapter through
 * loadChapterInternal into the chapter cache and currentChapter. subscribedIds, isAllSubscribed,
 * vipExpireTime and isFreeBook are shared by several loaders and decide whether a chapter counts
 * as unlocked. setAutoBuy and notifyChapterLoad only take effect after those pipelines are wired,
 * because PublishSubjects drop events that arrive with no subscriber.
 */
package app.reader

import app.book.model.BookAndExtension
import app.book.model.BookExtension
import app.book.model.Chapter
import app.book.model.ChapterBatch
import app.book.model.ChapterDetail
import app.book.model.ReadLog
import app.book.model.RewardTopThree
import app.error.resolveError
import app.prefs.AppPrefs
import app.reader.drawable.ContentItem
import app.result2.Result
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel
import com.evbetor.app.common.config.FlipAnimation
import group.deny.app.page.ChapterItem
import com.orhanobut.logger.Logger
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

/**
 * bookId is fixed for this instance; a startChapterIndex of zero or less means prepareChapter
 * resumes from the position stored in the book extension.
 */
class ReaderPresenter(
    private val bookId: Int,
    private val startChapterIndex: Int,
) : BaseViewModel() {
    private val repo = ServiceLocator.getBookDetailRepository()
    private val userManager = ServiceLocator.getJsRepository()

    /**
     * BehaviorSubjects replay their latest value, so a view that subscribes late still gets the
     * current book, catalog, status and content.
     */
    private val bookSubject: BehaviorSubject<BookAndExtension> = BehaviorSubject.create()
    private val catalogSubject: BehaviorSubject<List<Chapter>> = BehaviorSubject.create()
    private val bookSubscribeSubject: BehaviorSubject<ChapterBatch> = BehaviorSubject.create()
    /**
     * PublishSubjects carry one-shot events and triggers; anything emitted before a subscriber
     * attaches is lost.
     */
    private val autoBuySubject = PublishSubject.create<Boolean>()
    private val loadChapterSubject = PublishSubject.create<Boolean>()
    private val isVipSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val rewardTopThreeSubject: BehaviorSubject<RewardTopThree> = BehaviorSubject.create()
    private val subscribedIdsSubject = PublishSubject.create<Unit>()
    private val readLogSubject: BehaviorSubject<ReadLog> = BehaviorSubject.create()
    private val subscribeInfoSubject = PublishSubject.create<Result>()
    private val contentReadySubject: BehaviorSubject<ContentItem> = BehaviorSubject.create()
    private val pageStatusSubject: BehaviorSubject<ResourceState> = BehaviorSubject.create()
    private val subscribeBookResultSubject = PublishSubject.create<Resource<Boolean>>()
    /**
     * Pairs a chapter key with a map from paragraph index, written as a string, to that
     * paragraph's comment count.
     */
    private val chapterParagraphCommentsSubject: BehaviorSubject<Pair<Int, Map<String, Int>>> = BehaviorSubject.create()
    private val extensionSubject: BehaviorSubject<BookExtension> = BehaviorSubject.create()
    val subscribeBookResultObservable: Observable<Resource<Boolean>> get() = subscribeBookResultSubject.hide()
    val subscribedIdsObservable: Observable<Unit> get() = subscribedIdsSubject.hide()

    val paragraphCommentsObservable: Observable<Pair<Int, Map<String, Int>>>
        get() = chapterParagraphCommentsSubject.hide()

    val extensionObservable: Observable<BookExtension>
        get() = extensionSubject.hide()

    val subscribeInfoObservable: Observable<Result>
        get() = subscribeInfoSubject.hide()

    val contentReadyObservable: Observable<ContentItem>
        get() = contentReadySubject.hide()

    val pageStatusObservable: Observable<ResourceState>
        get() = pageStatusSubject.hide()

    val readLogObservable: Observable<ReadLog>
        get() = readLogSubject.hide()

    /**
     * Within this class the set is only ever added to; neither clear nor reloadAll empties it.
     */
    private val subscribedIds = mutableSetOf<Int>()
    /**
     * Holds at most five chapters keyed by chapter id, so a cache hit in getChapterDetail skips
     * the repository call.
     */
    private val chapterCache = androidx.collection.LruCache<Int, ChapterDetail>(5)
    private val commentCountCache = androidx.collection.LruCache<Int, MutableMap<String, Int>>(5)

    /**
     * Kept outside the base disposables so loadBookSubscribe can dispose and replace only this
     * stream.
     */
    private var bookDisposable: Disposable? = null
    private var chapterDisposable: Disposable? = null

    private var isAllSubscribed = false
    /**
     * Unix time in seconds; the default 0 means VIP time is never active.
     */
    private var vipExpireTime = 0L
    private var isFreeBook = false
    private var isUpdated = false

    /**
     * getCurrentChapter throws until a load or setter assigns this, so callers should check
     * hasCurrentChapter first.
     */
    private lateinit var currentChapter: ChapterDetail

    /**
     * clear runs first so the previous auto-buy and catalog pipelines are released before the same
     * wiring is added again.
     */
    fun reloadAll() {
        clear()
        bookDisposable?.dispose()
        chapterCache.evictAll()
        commentCountCache.evictAll()
        pageStatusSubject.onNext(ResourceState.Idle)
        loadRewardTopThree()
        loadBookSubscribe()
        subscribeAutoBuy()
        subscribeChapterLoad()
        prepareChapter()
        loadSubscribeState()
        loadExtension()
    }

    /**
     * Success is only emitted once exportShelf completes; the subscription list is reloaded before
     * that so observers see the new ids.
     */
    fun subscribeBook() {
        addDisposable(repo.exportShelf(bookId)
            .doOnComplete {
                loadBookSubscribe()
                subscribeBookResultSubject.onNext(Resource.success(true))
            }.subscribe())
    }

    fun getCurrentChapter(): ChapterDetail = currentChapter

    fun setCurrentChapter(chapter: ChapterDetail) {
        currentChapter = chapter
    }

    fun hasCurrentChapter() = this::currentChapter.isInitialized

    /** True while the open chapter is a VIP chapter that no subscription or VIP time unlocks. */
    fun isTryingUnlock() = hasCurrentChapter() && currentChapter.vip == 1 && !isSubscribed(currentChapter.id) && !isVipActive()

    /**
     * Divides milliseconds by 1000 to compare in seconds; with vipExpireTime 1000 and a clock of
     * 999_500 ms, 999 < 1000 and VIP counts as active.
     */
    fun isVipActive() = vipExpireTime > System.currentTimeMillis() / 1000

    fun isLoggedIn() = userManager.isLoggedIn()

    /**
     * Leaves currentChapter unchanged when the id is not among the five cached chapters.
     */
    fun updateCurrentChapter(chapterId: Int) {
        chapterCache.get(chapterId)?.let { currentChapter = it }
    }

    fun setFlipAnimation(animation: FlipAnimation) {
        AppPrefs.flipAnimation = animation
    }

    fun getCommentCount(chapterIndex: Int): Map<String, Int>? = commentCountCache.get(chapterIndex)

    /**
     * Edits the cached map in place, so getCommentCount sees the new value at once. For example,
     * {"3": 2} with pIndex 3 becomes {"3": 3}, and pIndex 5 adds "5": 1. If the chapter is not
     * cached, only a one-entry map is sent.
     */
    fun incrementCommentCount(chapterIndex: Int, pIndex: Int) {
        val cached = commentCountCache.get(chapterIndex)?.apply {
            if (this[pIndex.toString()] == null) {
                this[pIndex.toString()] = 1
            } else this[pIndex.toString()] = this[pIndex.toString()]!! + 1
        } ?: mapOf(pIndex.toString() to 1)
        // Once the update completes, the counts are reloaded from the repository, which replaces
        // the cache entry and notifies observers.
        addDisposable(
            repo.updateShelfProgress(bookId, chapterIndex, cached)
                .doOnComplete { loadParagraphComments(chapterIndex) }
                .subscribe()
        )
    }

    /**
     * The Unit event tells observers to re-read the ids through getSubscribedIdsPair.
     */
    fun addSubscribedIds(ids: IntArray) {
        subscribedIds.addAll(ids.toSet())
        subscribedIdsSubject.onNext(Unit)
    }

    fun setAutoBuy(b: Boolean) = autoBuySubject.onNext(b)

    private fun reportReadLogAsync(id: Int) {
        // Skipped for users whose id is zero or less.
        if (ServiceLocator.getUserId() <= 0) return
        // The filter turns the Single into a Maybe, so nothing is emitted when the stored chapter
        // equals the one just opened.
        addDisposable(repo.getShelfSetting(bookId)
            .filter { it.chapterId != id }
            .doOnSuccess { readLogSubject.onNext(it) }
            .subscribe())
    }

    private fun syncSubscribe() {
        addDisposable(repo.compareShelf(intArrayOf(bookId), intArrayOf())
            .subscribe())
    }

    fun subscribeAll() {
        // clearShelfCache runs first, on the io scheduler, and the sync only follows for a
        // logged-in user. The chain is not added to the tracked disposables.
        io.reactivex.Completable.fromAction { repo.clearShelfCache(bookId) }
            .andThen(io.reactivex.CompletableSource {
                if (ServiceLocator.getUserId() > 0) {
                    syncSubscribe()
                }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    fun loadRewardTopThree() {
        // Hands the previous request to removeDisposable before replacing it, so chapterDisposable
        // only refers to the latest reward request.
        chapterDisposable?.let(::removeDisposable)
        chapterDisposable = repo.getShelfBookInfo(bookId)
            .doOnSuccess { rewardTopThreeSubject.onNext(it) }
            .subscribe()
        chapterDisposable?.let(::addDisposable)
    }

    /**
     * The set is the live instance, while isAllSubscribed is copied as it stands at the time of
     * the call.
     */
    fun getSubscribedIdsPair() = Pair(subscribedIds, isAllSubscribed)

    fun getFlipAnimation() = AppPrefs.flipAnimation

    /**
     * Runs the same steps as reloadAll without clearing, so it is meant for the first load; a
     * second call would wire the pipelines twice.
     */
    fun loadData() {
        pageStatusSubject.onNext(ResourceState.Idle)
        loadRewardTopThree()
        loadBookSubscribe()
        subscribeAutoBuy()
        subscribeChapterLoad()
        prepareChapter()
        loadSubscribeState()
        loadExtension()
    }

    fun saveChapterContent(id: Int, title: String, charCount: Long, paragraphCount: Int) {
        // toInt keeps only the low 32 bits, so counts above Int.MAX_VALUE wrap around.
        repo.updateShelfItem(bookId, id, title, charCount.toInt(), paragraphCount)
    }

    /**
     * Also drops both caches and the subscription-list stream, which live outside the base
     * disposables.
     */
    override fun clear() {
        super.clear()
        bookDisposable?.dispose()
        chapterCache.evictAll()
        commentCountCache.evictAll()
    }

    fun getRewardTopThreeObservable(): Observable<RewardTopThree> {
        return rewardTopThreeSubject.hide()
    }

    fun checkSubscribeChapter() {
        // The Boolean result is discarded; the state updates happen inside loadSubscribeState.
        addDisposable(
            loadSubscribeState().subscribe()
        )
    }

    fun loadExtension() {
        addDisposable(
            repo.getShelfHistory(bookId)
                .doOnNext { extensionSubject.onNext(it) }
                .subscribe()
        )
    }

    // 检查是否是新书
    fun checkIsNewBook() = repo.isShelfBookFinished(bookId)
        .onErrorResumeNext { Single.just(true) }

    // 获取章节详情
    fun getChapterDetail(chapterId: Int, isOffline: Boolean): Single<ChapterDetail> {
        // A cache hit returns at once, without the repository call or the setShelfOrder step.
        chapterCache.get(chapterId)?.let { return Single.just(it) }
        Logger.d("获取订阅记录" + (isOffline || isFreeBook))
        // The offline flag is also set when isFreeBook is true, and the last argument is true for
        // chapters not yet subscribed.
        return repo.getChapterDetail(bookId, chapterId, isOffline || isFreeBook, !isSubscribed(chapterId))
            .doOnSuccess { chap ->
                chapterCache.put(chap.id, chap)
                // Uses the same locked test as isTryingUnlock, but reads the sets directly;
                // setShelfOrder is only called for a VIP chapter with no subscription and no
                // active VIP time.
                if (!isAllSubscribed && chap.vip == 1 && !subscribedIds.contains(chap.id) && !isVipActive()) {
                    repo.setShelfOrder(bookId, chap.id)
                }
            }
    }

    fun notifyChapterLoad(force: Boolean = false) {
        // isUpdated forces a refresh even when force is false. The flag reaches
        // subscribeChapterLoad, which passes it to getShelfBooks.
        loadChapterSubject.onNext(force || isUpdated)
    }

    fun loadBookAndExtension(): Single<BookAndExtension> {
        return repo.getShelfGroup(bookId).doOnSuccess {
            isFreeBook = it.extension.autoSubscribe
            // For example, a latestChapterCount of 120 against a chapterCount of 118 marks the
            // book as updated.
            isUpdated = it.book.latestChapterCount != it.book.chapterCount
            bookSubject.onNext(it)
        }
    }

    // 加载订阅信息
    private fun loadSubscribeState(): Single<Boolean> {
        // Guests get true without a request, and errors also map to true, so this source never
        // makes the zip in prepareChapter fail.
        if (ServiceLocator.getUserId() <= 0) return Single.just(true)
        return repo.getShelfItem(bookId)
            .doOnSuccess {
                bookSubscribeSubject.onNext(it)
                subscribedIds.addAll(it.chapterIds.toSet())
                subscribedIdsSubject.onNext(Unit)
                vipExpireTime = it.timestamp
                // Unlike loadBookSubscribe, this can also set the flag back to false.
                isAllSubscribed = it.enabled
            }
            .map { true }
            .onErrorReturnItem(true)
    }

    // 加载书籍订阅信息
    private fun loadBookSubscribe() {
        // Disposes the previous stream so that only one subscription-list listener is active.
        bookDisposable?.dispose()
        bookDisposable = repo.getShelfBookList(bookId)
            .doOnNext {
                subscribedIds.addAll(it.chapterIds.toSet())
                // This stream can only turn the all-subscribed flag on, never off.
                if (it.enabled) isAllSubscribed = true
                subscribedIdsSubject.onNext(Unit)
            }.subscribe()
    }

    // 加载章节段落评论数信息
    fun loadParagraphComments(chapterId: Int) {
        addDisposable(
            repo.getShelfReadProgress(bookId, chapterId)
                .doOnSuccess { map ->
                    commentCountCache.put(chapterId, map.toMutableMap())
                    chapterParagraphCommentsSubject.onNext(Pair(chapterId, map))
                }
                .subscribe()
        )
    }

    private fun subscribeAutoBuy() {
        addDisposable(
            autoBuySubject
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext {
                    // The toggle overwrites isFreeBook, so later getChapterDetail calls pass it as
                    // their offline flag.
                    isFreeBook = it
                    repo.updateShelfSubscription(bookId, it)
                }
                .subscribe()
        )
    }

    private fun subscribeChapterLoad() {
        // Each emission fetches the catalog, using the emitted value as the force flag.
        addDisposable(loadChapterSubject.flatMapCompletable {
            repo.getShelfBooks(bookId, it)
                .doOnSuccess { catalogSubject.onNext(it) }
                .doOnError { e -> pageStatusSubject.onNext(ResourceState.Error(e.resolveError().code, e.resolveError().desc)) }
                .ignoreElement()
                .onErrorComplete()
        }.subscribe())
    }

    private fun prepareChapter() {
        // zip waits for all three sources; only the check and the book load can fail it, because
        // loadSubscribeState recovers from errors.
        addDisposable(
            Single.zip(
                checkIsNewBook(),
                loadBookAndExtension(),
                loadSubscribeState()
            ) { isNewBook, bookMLR, _ ->
                isVipSubject.onNext(isNewBook || ServiceLocator.isVip() || bookMLR.book.status == 2 || isVipActive())
                bookMLR.extension
            }
                .flatMap { bookMLR ->
                    val chapterId = if (startChapterIndex <= 0) bookMLR.chapterId else startChapterIndex
                    val startOffset = if (startChapterIndex <= 0) bookMLR.chapterPosition else 0
                    loadChapterInternal(chapterId, bookMLR.autoSubscribe, startOffset, 0)
                }
                .doOnError { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .doOnSuccess {
                    // The catalog and the read log are only requested after the first chapter has
                    // loaded; deleteShelfGroup then runs last.
                    notifyChapterLoad(isUpdated)
                    reportReadLogAsync(it.chapterId)
                }
                .flatMapCompletable { repo.deleteShelfGroup(bookId) }
                .subscribe()
        )
    }

    /**
     * 获取下一章节
     *
     * @param chapterIndex 章节id
     */
    fun loadNextChapter(chapterIndex: Int, isOffline: Boolean) {
        Logger.d("获取下一章节" + chapterIndex)
        addDisposable(
            loadChapterInternal(chapterIndex, isOffline, -1, 1)
                .doOnError { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .subscribe()
        )
    }

    fun loadDefaultChapter(chapterIndex: Int, isOffline: Boolean) {
        addDisposable(
            loadChapterInternal(chapterIndex, isOffline, -1, -1)
                .doOnError { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .subscribe()
        )
    }

    fun loadChapterWithFallback(chapterIndex: Int, startOffset: Long, isOffline: Boolean) {
        addDisposable(
            loadChapterInternal(chapterIndex, isOffline, startOffset.toInt(), 0)
                .doOnError { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .subscribe()
        )
    }

    fun loadSubscribeInfo(chapterId: Int) {
        Logger.d("获取订阅提示信息")
        addDisposable(
            repo.getShelfPage(bookId, chapterId)
                .doOnSuccess { subscribeInfoSubject.onNext(Result.Success(it)) }
                .doOnError { subscribeInfoSubject.onNext(Result.Failure(it.resolveError().code, it.resolveError().desc)) }
                .subscribe()
        )
    }

    /**
     * Being fully subscribed unlocks every chapter, whatever ids are in the set.
     */
    fun isSubscribed(it: Int) =
        isAllSubscribed || subscribedIds.contains(it)

    // 加载章节内容并通知内容就绪
    fun loadChapter(chapterIndex: Int) {
        // Unlike loadChapterInternal, this leaves currentChapter and the page status untouched,
        // emits with the flag false and sets no header.
        addDisposable(
            getChapterDetail(chapterIndex, isFreeBook)
                .map { chapter ->
                    ContentItem(
                        chapter.id,
                        -1,
                        1,
                        false,
                        ChapterItem(
                            chapterIndex = chapter.id,
                            title = chapter.name,
                            content = chapter.content,
                            clickable = isLoggedIn()
                        )
                    )
                }
                .doOnSuccess {
                    contentReadySubject.onNext(it)
                    loadParagraphComments(chapterIndex)
                }
                .subscribe()
        )
    }

    // 获取书籍信息
    fun getBookObservable(): Observable<BookAndExtension> = bookSubject.hide()

    // 或取订阅状态可观察对象
    fun getBookSubscribeObservable(): Observable<ChapterBatch> = bookSubscribeSubject.hide()

    // 获取目录
    fun getCatalogObservable(): Observable<List<Chapter>> = catalogSubject.hide()

    /**
     * currentChapter is set before the switch to the io scheduler, so it is already updated when
     * the ContentItem is built there.
     */
    private fun loadChapterInternal(chapterId: Int, isOffline: Boolean, startOffset: Int, direction: Int) =
        getChapterDetail(chapterId, isOffline)
            .doOnSuccess { currentChapter = it }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { content ->
                ContentItem(
                    content.id,
                    startOffset,
                    direction,
                    true,
                    ChapterItem(
                        chapterIndex = content.id,
                        title = content.name,
                        content = content.content,
                        hasHeader = content.prevChapter == null,
                        clickable = isLoggedIn()
                    )
                )
            }
            .doOnSuccess {
                // Observers receive the content before the Loading status, and comment counts are
                // then fetched for the chapter id.
                contentReadySubject.onNext(it)
                pageStatusSubject.onNext(ResourceState.Loading)
                loadParagraphComments(it.chapterId)
            }
}

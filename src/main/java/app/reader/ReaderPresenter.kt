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
import i.m.a.f_2
import io.reactivex.subjects.PublishSubject
import k.a.b0.b
import k.a.l0.a
import k.a.o_2
import k.a.u_2

class ReaderPresenter(
    private val bookId: Int,
    private val startChapterIndex: Int,
) : BaseViewModel() {
    private val repo = ServiceLocator.getBookDetailRepository()
    private val userManager = ServiceLocator.getJsRepository()

    private val bookSubject: a<BookAndExtension> = a.V()
    private val catalogSubject: a<List<Chapter>> = a.V()
    private val bookSubscribeSubject: a<ChapterBatch> = a.V()
    private val autoBuySubject = PublishSubject.V<Boolean>()
    private val loadChapterSubject = PublishSubject.V<Boolean>()
    private val isVipSubject: a<Boolean> = a.V()
    private val rewardTopThreeSubject: a<RewardTopThree> = a.V()
    private val subscribedIdsSubject = PublishSubject.V<Unit>()
    private val readLogSubject: a<ReadLog> = a.V()
    private val subscribeInfoSubject = PublishSubject.V<Result>()
    private val contentReadySubject: a<ContentItem> = a.V()
    private val pageStatusSubject: a<ResourceState> = a.V()
    private val subscribeBookResultSubject = PublishSubject.V<Resource<Boolean>>()
    private val chapterParagraphCommentsSubject: a<Pair<Int, Map<String, Int>>> = a.V()
    private val extensionSubject: a<BookExtension> = a.V()
    val subscribeBookResultObservable: o_2<Resource<Boolean>> get() = subscribeBookResultSubject.t()
    val subscribedIdsObservable: o_2<Unit> get() = subscribedIdsSubject.t()

    val paragraphCommentsObservable: o_2<Pair<Int, Map<String, Int>>>
        get() = chapterParagraphCommentsSubject.t()

    val extensionObservable: o_2<BookExtension>
        get() = extensionSubject.t()

    val subscribeInfoObservable: o_2<Result>
        get() = subscribeInfoSubject.t()

    val contentReadyObservable: o_2<ContentItem>
        get() = contentReadySubject.t()

    val pageStatusObservable: o_2<ResourceState>
        get() = pageStatusSubject.t()

    val readLogObservable: o_2<ReadLog>
        get() = readLogSubject.t()

    private val subscribedIds = mutableSetOf<Int>()
    private val chapterCache = e.e.e_2<Int, ChapterDetail>(5)
    private val commentCountCache = e.e.e_2<Int, MutableMap<String, Int>>(5)

    private var bookDisposable: b? = null
    private var chapterDisposable: b? = null

    private var isAllSubscribed = false
    private var vipExpireTime = 0L
    private var isFreeBook = false
    private var isUpdated = false

    private lateinit var currentChapter: ChapterDetail

    fun reloadAll() {
        // The caches are emptied so reloaded chapters and comment counts come from the repository
        // again, not from the previous load.
        clear()
        bookDisposable?.dispose()
        chapterCache.c()
        commentCountCache.c()
        pageStatusSubject.onNext(ResourceState.Idle)
        loadRewardTopThree()
        loadBookSubscribe()
        subscribeAutoBuy()
        subscribeChapterLoad()
        prepareChapter()
        loadSubscribeState()
        loadExtension()
    }

    fun subscribeBook() {
        addDisposable(repo.subscribeBook(bookId)
            .h {
                loadBookSubscribe()
                subscribeBookResultSubject.onNext(Resource.success())
            }.q())
    }

    fun getCurrentChapter(): ChapterDetail = currentChapter

    fun hasCurrentChapter() = this::currentChapter.isInitialized

    /**
     * vipExpireTime is in seconds, so the clock is converted from milliseconds first. For example,
     * 1,700,000,000,000 ms becomes 1,700,000,000 s, and VIP is active only while the expiry is
     * strictly later than that.
     */
    fun isVipActive() = vipExpireTime > System.currentTimeMillis() / 1000

    fun isLoggedIn() = userManager.isLoggedIn()

    fun updateCurrentChapter(chapterId: Int) {
        chapterCache.d(chapterId)?.let { currentChapter = it }
    }

    fun setFlipAnimation(animation: FlipAnimation) {
        AppPrefs.setFlipAnimation(animation)
    }

    fun getCommentCount(chapterIndex: Int): Map<String, Int>? = commentCountCache.d(chapterIndex)

    fun incrementCommentCount(chapterIndex: Int, pIndex: Int) {
        // An existing map is mutated in place, so the cache reflects the increment before the
        // request finishes. With no cached map, a one-entry map is sent but not cached. The cache
        // is refilled only by loadParagraphComments.
        val cached = commentCountCache.d(chapterIndex)?.apply {
            if (this[pIndex.toString()] == null) {
                this[pIndex.toString()] = 1
            } else this[pIndex.toString()] = this[pIndex.toString()]!! + 1
        } ?: mapOf(pIndex.toString() to 1)
        addDisposable(
            repo.updateShelfProgress(bookId, chapterIndex, cached)
                .h { loadParagraphComments(chapterIndex) }
                .q()
        )
    }

    fun addSubscribedIds(ids: IntArray) {
        // Duplicate ids collapse in the set. Listeners are notified even when nothing new was
        // added.
        subscribedIds.addAll(ids.toSet())
        subscribedIdsSubject.onNext(Unit)
    }

    fun setAutoBuy(b: Boolean) = autoBuySubject.onNext(b)

    private fun reportReadLogAsync(id: Int) {
        // Read logs are only fetched for a logged-in user id above zero.
        if (ServiceLocator.getUserId() <= 0) return
        addDisposable(repo.getShelfSetting(bookId)
            .o { it.chapterId != id }
            .c { readLogSubject.onNext(it) }
            .k())
    }

    private fun syncSubscribe() {
        addDisposable(repo.compareShelf(intArrayOf(bookId), intArrayOf())
            .q())
    }

    fun subscribeAll() {
        k.a.a.l { repo.clearShelfCache(bookId) }
            .c {
                // The shelf cache is cleared for everyone, but the sync with the server only runs
                // for logged-in users.
                if (ServiceLocator.getUserId() > 0) {
                    syncSubscribe()
                }
            }
            .u(k.a.k0.a.c())
            .q()
    }

    fun loadRewardTopThree() {
        // The previous reward request is dropped from the tracked set before being replaced, so
        // repeated calls keep a single handle.
        chapterDisposable?.let(::removeDisposable)
        chapterDisposable = repo.getShelfBookInfo(bookId)
            .l { rewardTopThreeSubject.onNext(it) }
            .z()
        chapterDisposable?.let(::addDisposable)
    }

    fun getSubscribedIdsPair() = Pair(subscribedIds, isAllSubscribed)

    fun getFlipAnimation() = AppPrefs.getFlipAnimation()

    override fun loadData() {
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
        // A charCount above Int.MAX_VALUE wraps to a negative Int on this conversion.
        repo.updateShelfItem(bookId, id, title, charCount.toInt(), paragraphCount)
    }

    override fun clear() {
        super.clear()
        bookDisposable?.dispose()
        chapterCache.c()
        commentCountCache.c()
    }

    fun getRewardTopThreeObservable(): o_2<RewardTopThree> {
        return rewardTopThreeSubject.t()
    }

    fun checkSubscribeChapter() {
        addDisposable(
            loadSubscribeState().z()
        )
    }

    fun loadExtension() {
        addDisposable(
            repo.getShelfHistory(bookId)
                .k { extensionSubject.onNext(it) }
                .O()
        )
    }

    // 检查是否是新书
    fun checkIsNewBook() = repo.isShelfBookFinished(bookId)
        .w { u_2.t(true) }

    // 获取章节详情
    fun getChapterDetail(chapterId: Int, isOffline: Boolean): u_2<ChapterDetail> {
        // A cache hit skips the repository, so the setShelfOrder check below runs only when a
        // chapter is fetched.
        chapterCache.d(chapterId)?.let { return u_2.t(it) }
        f_2.d("获取订阅记录" + (isOffline || isFreeBook))
        // A free book always fetches in offline mode. The last argument is true exactly when
        // isSubscribed reports the chapter as not owned.
        return repo.getChapterDetail(bookId, chapterId, isOffline || isFreeBook, !isSubscribed(chapterId))
            .l { chap ->
                chapterCache.e(chap.chapterId, chap)
                // setShelfOrder runs only for a VIP chapter that no subscription path covers: no
                // whole-book subscription, no per-chapter id, and no active VIP time.
                if (!isAllSubscribed && chap.vip == 1 && !subscribedIds.contains(chap.chapterId) && !isVipActive()) {
                    repo.setShelfOrder(bookId, chap.chapterId)
                }
            }
    }

    fun notifyChapterLoad(force: Boolean = false) {
        // A book whose chapter counts differ always forces the catalog reload, whatever the caller
        // passes.
        loadChapterSubject.onNext(force || isUpdated)
    }

    fun loadBookAndExtension(): u_2<BookAndExtension> {
        return repo.getShelfGroup(bookId).l {
            isFreeBook = it.extension.autoSubscribe
            // Any mismatch counts as updated. For example, latestChapterCount 120 against
            // chapterCount 118 gives true, which forces the catalog reload in notifyChapterLoad.
            isUpdated = it.book.latestChapterCount != it.book.chapterCount
            bookSubject.onNext(it)
        }
    }

    // 加载订阅信息
    private fun loadSubscribeState(): u_2<Boolean> {
        // Logged-out users (id zero or below) get true without any request, so subscribedIds and
        // vipExpireTime keep their current values.
        if (ServiceLocator.getUserId() <= 0) return u_2.t(true)
        return repo.getShelfItem(bookId)
            .l {
                bookSubscribeSubject.onNext(it)
                subscribedIds.addAll(it.chapterIds.toSet())
                subscribedIdsSubject.onNext(Unit)
                vipExpireTime = it.timestamp
                // The whole-book flag is overwritten here and can become false, unlike in
                // loadBookSubscribe.
                isAllSubscribed = it.enabled
            }
            .u { true }
            .y(true)
    }

    // 加载书籍订阅信息
    private fun loadBookSubscribe() {
        // Only one listing request stays live, and a reload cancels the earlier one.
        bookDisposable?.dispose()
        bookDisposable = repo.getShelfBookList(bookId)
            .k {
                subscribedIds.addAll(it.chapterIds.toSet())
                // This path only ever sets the flag to true. It never clears an existing
                // whole-book subscription.
                if (it.enabled) isAllSubscribed = true
                subscribedIdsSubject.onNext(Unit)
            }.O()
    }

    // 加载章节段落评论数信息
    fun loadParagraphComments(chapterId: Int) {
        addDisposable(
            repo.getShelfReadProgress(bookId, chapterId)
                .l { map ->
                    commentCountCache.e(chapterId, map.toMutableMap())
                    chapterParagraphCommentsSubject.onNext(Pair(chapterId, map))
                }
                .z()
        )
    }

    private fun subscribeAutoBuy() {
        addDisposable(
            autoBuySubject
                .y(k.a.k0.a.c())
                .h {
                    // Switching auto-buy also flips isFreeBook, so later getChapterDetail calls
                    // fetch in offline mode.
                    isFreeBook = it
                    repo.setShelfNotify(bookId, it)
                }
                .I()
        )
    }

    private fun subscribeChapterLoad() {
        addDisposable(loadChapterSubject.m {
            repo.getShelfBooks(bookId, it)
                .l { catalogSubject.onNext(it) }
                .j { e -> pageStatusSubject.onNext(ResourceState.Error(e.resolveError().code, e.resolveError().desc)) }
                .s()
                .n()
        }.q())
    }

    private fun prepareChapter() {
        addDisposable(
            u_2.F(
                checkIsNewBook(),
                loadBookAndExtension(),
                loadSubscribeState()
            ) { isNewBook, bookMLR, _ ->
                isVipSubject.onNext(isNewBook || ServiceLocator.isVip() || bookMLR.book.isFinished() || isVipActive())
                bookMLR.extension
            }
                .p { bookMLR ->
                    val chapterId = if (startChapterIndex <= 0) bookMLR.chapterId else startChapterIndex
                    val startOffset = if (startChapterIndex <= 0) bookMLR.chapterPosition else 0
                    loadChapterInternal(chapterId, bookMLR.autoSubscribe, startOffset, 0)
                }
                .j { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .l {
                    notifyChapterLoad(isUpdated)
                    reportReadLogAsync(it.chapterId)
                }
                .q { repo.deleteShelfGroup(bookId) }
                .q()
        )
    }

    /**
     * 获取下一章节
     *
     * @param chapterIndex 章节id
     */
    fun loadNextChapter(chapterIndex: Int, isOffline: Boolean) {
        f_2.d("获取下一章节" + chapterIndex)
        addDisposable(
            loadChapterInternal(chapterIndex, isOffline, -1, 1)
                .j { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .z()
        )
    }

    fun loadDefaultChapter(chapterIndex: Int, isOffline: Boolean) {
        addDisposable(
            loadChapterInternal(chapterIndex, isOffline, -1, -1)
                .j { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .z()
        )
    }

    fun loadChapterWithFallback(chapterIndex: Int, startOffset: Long, isOffline: Boolean) {
        addDisposable(
            loadChapterInternal(chapterIndex, isOffline, startOffset.toInt(), 0)
                .j { pageStatusSubject.onNext(ResourceState.Error(it.resolveError().code, it.resolveError().desc)) }
                .z()
        )
    }

    fun loadSubscribeInfo(chapterId: Int) {
        f_2.d("获取订阅提示信息")
        addDisposable(
            repo.getChapterSubscribeInfo(bookId, chapterId)
                .l { subscribeInfoSubject.onNext(Result.Success(it)) }
                .j { subscribeInfoSubject.onNext(Result.Error(it.resolveError().code, it.resolveError().desc)) }
                .z()
        )
    }

    /**
     * The whole-book flag takes precedence over the id set, which only ever grows in this class.
     */
    fun isSubscribed(it: Int) =
        isAllSubscribed || subscribedIds.contains(it)

    // 加载章节内容并通知内容就绪
    fun loadChapter(chapterIndex: Int) {
        // Unlike loadChapterInternal, this leaves currentChapter unchanged. It marks the item with
        // offset -1, direction 1 and false, and sends no Loading status.
        addDisposable(
            getChapterDetail(chapterIndex, isFreeBook)
                .u { chapter ->
                    ContentItem(
                        chapter.chapterId,
                        -1,
                        1,
                        false,
                        ChapterItem(
                            chapterIndex = chapter.chapterId,
                            chapterTitle = chapter.title,
                            rawContent = chapter.content,
                            clickable = isLoggedIn()
                        )
                    )
                }
                .l {
                    contentReadySubject.onNext(it)
                    loadParagraphComments(chapterIndex)
                }
                .z()
        )
    }

    // 获取书籍信息
    fun getBookObservable(): o_2<BookAndExtension> = bookSubject.t()

    // 或取订阅状态可观察对象
    fun getBookSubscribeObservable(): o_2<ChapterBatch> = bookSubscribeSubject.t()

    // 获取目录
    fun getCatalogObservable(): o_2<List<Chapter>> = catalogSubject.t()

    /**
     * currentChapter is assigned before the item is built, so getCurrentChapter matches the
     * content that is emitted. Direction is 0 for a resume or fallback, 1 for the next chapter,
     * and -1 for the default chapter.
     */
    private fun loadChapterInternal(chapterId: Int, isOffline: Boolean, startOffset: Int, direction: Int) =
        getChapterDetail(chapterId, isOffline)
            .l { currentChapter = it }
            .v(k.a.k0.a.c())
            .u { content ->
                ContentItem(
                    content.chapterId,
                    startOffset,
                    direction,
                    true,
                    ChapterItem(
                        chapterIndex = content.chapterId,
                        chapterTitle = content.title,
                        rawContent = content.content,
                        hasHeader = content.prevChapter == null,
                        clickable = isLoggedIn()
                    )
                )
            }
            .l {
                contentReadySubject.onNext(it)
                pageStatusSubject.onNext(ResourceState.Loading)
                loadParagraphComments(chapterId)
            }
}

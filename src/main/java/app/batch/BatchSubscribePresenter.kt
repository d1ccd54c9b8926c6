/*
 * Builds the list of not-yet-subscribed chapters of one book from a chosen chapter onward, then
 * sends a leading slice of it to BookShelfService, once for detail info and once to subscribe it.
 * State lives in BehaviorSubjects and events in PublishSubjects, each exposed hidden through a
 * getter. start() must run first, because it subscribes to chapterIndexRequests, which drops
 * values sent while nothing listens. selectChapter and subscribeBatch cut a prefix from the latest
 * chapter list, so they rely on it having loaded.
 */
package app.batch

import app.api.BookShelfService
import app.book.model.BatchSubscribeInfo
import app.book.model.BatchSubscribeItem
import app.book.model.Chapter
import app.book.model.ChapterBatch
import app.book.model.DiscountInfo
import app.error.resolve
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 *
 * 作用：批量订阅的presenter层
 */

class BatchSubscribePresenter(
        private val bookId: Int,
        private val chapterId: Int,
        private val autoSubscribe: Int,
        private val repo: BookShelfService) : BaseViewModel() {

    private var availableChapterIds = BehaviorSubject.create<List<Int>>()          //当前章节起未购买的章节
    private val batchCountList = BehaviorSubject.create<List<BatchSubscribeItem>>()       //多批次列表
    private val discountInfo = BehaviorSubject.create<DiscountInfo>()           //折扣卷信息
    private val batchDetailInfo = BehaviorSubject.create<BatchSubscribeInfo>()     //批量订阅信息

    //内部事件
    private val chapterIndexRequests = PublishSubject.create<Int>()
    private val messageSubject = PublishSubject.create<Pair<Int, String>>()
    private val subscribeResult = PublishSubject.create<IntArray>()


    fun start() {
        loadUnsubscribedChapters()
        loadBatchCountList()
        loadBatchDetail()
    }

    fun getAvailableChapterIds(): Observable<List<Int>> {
        return availableChapterIds.hide()
    }

    fun getAvailableChapterCount(): Int {
        // Returns 0 until the first chapter list arrives.
        return availableChapterIds.value?.size ?:0
    }

    fun getBatchCountList(): Observable<List<BatchSubscribeItem>> {
        return batchCountList.hide()
    }

    fun getBatchDetailInfo(): Observable<BatchSubscribeInfo> {
        return batchDetailInfo.hide()
    }

    fun getMessage(): Observable<Pair<Int, String>> {
        return messageSubject.hide()
    }

    fun loadUnsubscribedChapters() {
        // Zips the subscription info with the full chapter list; an error from either request
        // yields an empty list instead.
        repo.getShelfItem(bookId)
                .zipWith(repo.getShelfBooks(bookId, false),
                        BiFunction<ChapterBatch, List<Chapter>, List<Int>>
                        { subInfo, chapters ->
                            if (subInfo.enabled || subInfo.timestamp > System.currentTimeMillis() / 1000) {
                                return@BiFunction listOf()

                            }
                            val subcribedChapters = subInfo.chapterIds
                            var started = false
                            val targetChapters = mutableListOf<Int>()
                            chapters.forEach {
                                if (it.id == chapterId) {   //按当前点击章节为起点
                                    started = true
                                    // The clicked chapter itself is added only when autoSubscribe
                                    // is 1, and it skips the vip and already-subscribed checks.
                                    if (autoSubscribe == 1) {
                                        targetChapters.add(it.id)
                                    }
                                } else if (it.vip != 0 && started) {
                                    if (!subcribedChapters.contains(it.id)) {
                                        targetChapters.add(it.id)
                                    }
                                }
                            }
                            return@BiFunction targetChapters
                        })
                .onErrorReturnItem(listOf<Int>())
                .doOnSuccess {
                    availableChapterIds.onNext(it)
                }
                .subscribe()
    }

    fun loadBatchCountList() {
        val subscribe = repo.getShelfSummary()
                .doOnSuccess {
                    batchCountList.onNext(it.data)
                }
                .doOnError { throwable ->
                    messageSubject.onNext(Pair(throwable.resolve().code, throwable.resolve().desc))
                }
                .subscribe()
        addDisposable(subscribe)
    }

    /**
     * The argument is used as a count: the first that many available ids are requested, not a page
     * index.
     */
    fun selectChapter(page: Int) {
        chapterIndexRequests.onNext(page)
    }

    fun loadBatchDetail() {
        // Each requested count n sends the first n available ids; n must lie between 0 and the
        // list size, or subList throws.
        val replaySubject = chapterIndexRequests.flatMapCompletable {
            var availableChaps = availableChapterIds.value?: listOf()
            val subcribedChapters = availableChaps.subList(0, it)
            repo.getShelfBookStatus(bookId,subcribedChapters.toIntArray() )
                    .doOnSuccess {
                        batchDetailInfo.onNext(it)
                    }.doOnError {
                        messageSubject.onNext(Pair(it.resolve().code, it.resolve().desc))
                    }.ignoreElement()
                    .onErrorComplete()
        }
        addDisposable(replaySubject.subscribe())
    }

    fun subscribeBatch(count:Int){
        var availableChapterIds = availableChapterIds.value?: listOf()
        // Example: available [4, 5, 6] and count 2 send [4, 5]; on completion the same array is
        // emitted on subscribeResult.
        val subcribedChapters = availableChapterIds.subList(0, count)
        val targetChapters = subcribedChapters.toIntArray()

        val subscribe = repo.hideShelfBooks(bookId,targetChapters)
                .doOnComplete{
                    subscribeResult.onNext(targetChapters)
                }
                .doOnError{
                    messageSubject.onNext(Pair(it.resolve().code, it.resolve().desc))
                }.subscribe()
        addDisposable(subscribe)
    }

    fun getSubscribeResult(): Observable<IntArray> {
        return subscribeResult.hide()
    }

}

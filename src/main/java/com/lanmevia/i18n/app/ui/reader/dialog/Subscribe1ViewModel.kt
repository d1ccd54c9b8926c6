/*
 * Backs a batch-subscription dialog for one book and its current chapter. It loads the user,
 * rules, batch size options and the chapter ids available from the current chapter onward, each
 * into a BehaviorSubject the view observes. setSelectedCount and subscribeBatch both take a prefix
 * of availableChapterIds, so the chapter list must have arrived first. The count fed to
 * setSelectedCount triggers a BatchSubscribeInfo request only while subscribeSelectedChapters is
 * active. Errors from the summary, detail and hideShelfBooks calls go to errorSubject as code and
 * message pairs.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import app.api.BookShelfService
import app.api.DownloadService
import app.book.model.ActOperationList
import app.book.model.BatchSubscribeInfo
import app.book.model.BatchSubscribeItem
import app.book.model.UserProfile as User
import app.error.resolveError
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class Subscribe1ViewModel(
    private val bookId: Int,
    private val currentChapterId: Int,
    private val userRepo: DownloadService
) : BaseViewModel() {
    private val user: BehaviorSubject<User> = BehaviorSubject.create()

    fun observeUser(): Observable<User> = user.hide()

    private val actOperation: BehaviorSubject<ActOperationList> = BehaviorSubject.create()

    private var availableChapterIds = BehaviorSubject.create<List<Int>>()
    private val batchCountList = BehaviorSubject.create<List<BatchSubscribeItem>>()
    fun loadData() {
        requestUser()
        requestActOperation()
        requestBatchCount()
        requestAvailableChapters()
        // This runs last because selectedCountSubject is a PublishSubject and drops counts sent
        // before it has a subscriber; calling loadData twice adds a second subscription and
        // doubles the detail requests per count.
        subscribeSelectedChapters()
    }

    private val subscribeRepository: BookShelfService = ServiceLocator.getBookDetailRepository()
    /**
     * As a PublishSubject, it drops any error emitted while nothing observes it.
     */
    private val errorSubject = PublishSubject.create<Pair<Int, String>>() // <errorCode, errorMessage>

    fun observeAvailableChapterIds(): Observable<List<Int>> = availableChapterIds.hide()
    /**
     * This reads 0 until requestAvailableChapters has emitted, and also after it fell back to an
     * empty list.
     */
    val availableChapterCount: Int get() = availableChapterIds.value?.size ?: 0
    fun observeBatchCountList(): Observable<List<BatchSubscribeItem>> = batchCountList.hide()
    private val selectedCountSubject = PublishSubject.create<Int>()
    private val batchDetailInfo = BehaviorSubject.create<BatchSubscribeInfo>()
    fun observeBatchDetailInfo(): Observable<BatchSubscribeInfo> = batchDetailInfo.hide()
    fun requestAvailableChapters() {
        subscribeRepository.getShelfItem(bookId)
            .zipWith(
                subscribeRepository.getShelfBooks(bookId, false),
                { subscription1, chapter ->
                    // The current chapter plus the not yet subscribed VIP chapters after it
                    val selectedChapterIds = if (!subscription1.enabled
                        && subscription1.timestamp <= System.currentTimeMillis() / 1000
                    ) {
                        val result = ArrayList<Int>()
                        var beforeCurrentChapter = true
                        subscription1.chapterIds.let { subscribedChapterIds ->
                            chapter.forEach {
                                // For example, chapters 10 (vip), 11 (current), 12 (vip,
                                // subscribed), 13 (free) and 14 (vip) give [11, 14]. VIP chapters
                                // before the current one are skipped, and if currentChapterId is
                                // absent the result is empty.
                                if (it.id == currentChapterId) {
                                    beforeCurrentChapter = false
                                    result += it.id
                                } else {
                                    if (it.vip != 0 && !beforeCurrentChapter) {
                                        if (it.id !in subscribedChapterIds) {
                                            result += it.id
                                        }
                                    }
                                }
                            }
                        }
                        result
                    } else emptyList()
                    selectedChapterIds
                }
            )
            .onErrorReturnItem(emptyList())
            .doOnSuccess { availableChapterIds.onNext(it) }
            .subscribe()
    }

    fun requestBatchCount() {
        subscribeRepository.getShelfSummary()
            .doOnSuccess { batchCountList.onNext(it.data) }
            .doOnError { errorSubject.onNext(it.resolveError().code to it.resolveError().desc) }
            .subscribe()
            .apply { addDisposable(this) }
    }


    fun setSelectedCount(count: Int) {
        selectedCountSubject.onNext(count)
    }

    fun subscribeSelectedChapters() {
        selectedCountSubject
            .flatMapCompletable { selectedCount ->
                val selectedChapterIds =
                    availableChapterIds.value.orEmpty().subList(0, selectedCount).toIntArray()
                // The Single is reduced to a Completable so flatMapCompletable can merge it; the
                // info reaches the view only through the batchDetailInfo side effect.
                subscribeRepository.getShelfBookStatus(bookId, selectedChapterIds)
                    .doOnSuccess(batchDetailInfo::onNext)
                    .doOnError { errorSubject.onNext(it.resolveError().code to it.resolveError().desc) }
                    .toObservable()
                    .ignoreElements()

            }
            .subscribe()
            .apply(::addDisposable)
    }

    private val subscribeResult = PublishSubject.create<IntArray>()
    fun observeSubscribeResult(): Observable<IntArray> = subscribeResult.hide()

    fun requestUser() {
        userRepo.getDownloadPending()
            .doOnNext {
                user.onNext(it)
            }
            .subscribe().apply(::addDisposable)
    }

    /**
     * Errors are only printed, so actOperation keeps any earlier value.
     */
    fun requestActOperation() {
        val benefitsRepository = ServiceLocator.getBenefitsRepository()
        benefitsRepository.getBenefitRules(22)
            .subscribe(actOperation::onNext, Throwable::printStackTrace)
            .apply(::addDisposable)
    }


    fun subscribeBatch(selectedCount: Int) {
        // The ids are captured before the call, so subscribeResult emits exactly what was sent
        // even if availableChapterIds changes meanwhile.
        val selectedChapterIds =
            availableChapterIds.value.orEmpty().subList(0, selectedCount).toIntArray()
        subscribeRepository.hideShelfBooks(
            bookId,
            selectedChapterIds
        )
            .doOnComplete {
                subscribeResult.onNext(selectedChapterIds)
            }
            .doOnError {
                errorSubject.onNext(it.resolveError().code to it.resolveError().desc)
            }
            .subscribe()
            .apply(::addDisposable)
    }

}

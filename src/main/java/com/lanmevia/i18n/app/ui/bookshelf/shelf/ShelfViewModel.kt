/*
 * Holds the bookshelf screen's state in three BehaviorSubjects: the shelf list, the recommendation
 * group and the activity operation list. Each is exposed read-only through hide(), so callers can
 * observe it but cannot push values. Each request method subscribes to a service call, pushes the
 * result into its subject and registers the disposable with the base class. Errors are only
 * printed, so a subject never terminates and later requests can still emit. loadBookshelf picks
 * one of two shelf sources from defaultOrder and then also requests the operation list.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import app.api.BenefitService
import app.api.BookShelfService
import app.api.RecommendService
import app.book.model.ActOperationList
import app.book.model.BookAndExtension
import app.book.model.RecommendGroup
import app.job.JobScheduler
import app.rx.checked.CheckedExtension
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ShelfViewModel(
    private val bookRepository: BookShelfService,
    private val recommendRepository: RecommendService,
    private val benefitsRepository: BenefitService
)
    : BaseViewModel() {

    /**
     * Both shelf requests feed this one subject. A new observer first receives the latest list,
     * and whichever request finishes last decides what is shown.
     */
    private val mBookshelfSubject: BehaviorSubject<List<CheckedExtension>> = BehaviorSubject.create()

    private val mRecommendSubject: BehaviorSubject<RecommendGroup> = BehaviorSubject.create()

    private val mActOperation: BehaviorSubject<ActOperationList> = BehaviorSubject.create()

    // Chooses between the default shelf order and the order by update time.
    var defaultOrder = true

    fun observeActOperation(): Observable<ActOperationList> {
        return mActOperation.hide()
    }

    fun loadBookshelf() {
        if(defaultOrder) {
            requestBookshelf()
        } else requestBookshelfOrderByUpdateTime()

        requestActOperation()
    }

    /**
     * Wraps each BookAndExtension in a new CheckedExtension whose state is that entry, keeping
     * input order; an empty list maps to an empty list.
     */
    private object BookshelfItemMapper : Function<List<BookAndExtension>, List<CheckedExtension>> {
        override fun apply(t: List<BookAndExtension>): List<CheckedExtension> {
            return t.map {
                CheckedExtension().apply {
                    state = it
                }
            }
        }
    }

    private object ItemListCopier : Function<List<CheckedExtension>, List<CheckedExtension>> {
        override fun apply(t: List<CheckedExtension>): List<CheckedExtension> {
            return t.toList()
        }
    }

    fun observeBookshelf(): Observable<List<CheckedExtension>> {
        return mBookshelfSubject.hide()
    }

    fun deleteBooks(vararg bookIds: Int) {
        // Each id leaves the shelf before its cached chapters are cleared. The push job is scheduled only after every id
        // succeeds, and it is still scheduled when no ids are passed.
        val disposable = Single.just(bookIds)
            .doOnSuccess {
                it.forEach { id ->
                    bookRepository.removeShelfSubscription(id)
                    bookRepository.unpinShelfBook(id)
                }
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess(DeleteBooksDoneConsumer)
            .subscribe()
        addDisposable(disposable)
    }

    /**
     * Ignores the id array and only schedules the bookshelf push once the deletions above have
     * run.
     */
    private object DeleteBooksDoneConsumer : Consumer<IntArray> {
        override fun accept(t: IntArray?) {
            JobScheduler.scheduleBookshelfPush()
        }
    }

    /**
     * subscribeOn moves the getShelfGroups subscription to the io scheduler. With no observeOn,
     * the subject emits on whatever thread delivers the result, so observers that touch views must
     * switch threads themselves.
     */
    fun requestBookshelf() {
        val disposable = bookRepository.getShelfGroups()
            .subscribeOn(Schedulers.io())
            .map(BookshelfItemMapper)
            .map(ItemListCopier)
            .subscribe({
                mBookshelfSubject.onNext(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * Uses the same pipeline as requestBookshelf but is sourced from listShelfSubscriptions and
     * mapped by copies of the same two functions.
     */
    fun requestBookshelfOrderByUpdateTime() {
        val disposable = bookRepository.listShelfSubscriptions()
            .subscribeOn(Schedulers.io())
            .map(UpdateTimeItemMapper)
            .map(UpdateTimeItemListCopier)
            .subscribe({
                mBookshelfSubject.onNext(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    private object UpdateTimeItemMapper : Function<List<BookAndExtension>, List<CheckedExtension>> {
        override fun apply(t: List<BookAndExtension>): List<CheckedExtension> {
            return t.map {
                CheckedExtension().apply {
                    state = it
                }
            }
        }
    }

    private object UpdateTimeItemListCopier : Function<List<CheckedExtension>, List<CheckedExtension>> {
        override fun apply(t: List<CheckedExtension>): List<CheckedExtension> {
            return t.toList()
        }
    }

    fun observeRecommend(): Observable<RecommendGroup> {
        return mRecommendSubject.hide()
    }

    /**
     * Loads the recommendation group under the init_bookshelf key on the io scheduler and replays
     * it to observeRecommend subscribers.
     */
    fun requestRecommend() {
        val disposable = recommendRepository
            .getRecommendWithCache2("init_bookshelf")
            .subscribeOn(Schedulers.io())
            .subscribe({
                mRecommendSubject.onNext(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    fun requestActOperation() {
        // No subscribeOn is applied here, so the call runs on whatever thread getBenefitRules
        // itself uses, or else on the caller's thread.
        val disposable = benefitsRepository.getBenefitRules(18).subscribe({
            mActOperation.onNext(it)
        }, {
            it.printStackTrace()
        })
        addDisposable(disposable)
    }
}

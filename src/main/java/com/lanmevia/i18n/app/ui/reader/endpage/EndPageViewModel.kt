/*
 * Holds the state behind a book's end page: the book itself, paged end-page recommendations and
 * user messages, each kept in a subject and exposed as a read-only Observable. loadData starts the
 * book and recommendation requests, and later page indexes go through emitPage into the same
 * recommendation pipeline. Side actions clear a shelf cache entry or claim a reward, and every
 * subscription is registered with the base view model.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import app.api.BookShelfService
import app.api.RecommendService
import app.book.model.Book
import app.book.model.EndPageBook
import app.viewmodel.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EndPageViewModel(private val bookId: Int, private val bookRepo: BookShelfService, private val recommendRepository: RecommendService) : BaseViewModel() {

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes after a load still
     * gets the current book or recommendation result.
     */
    private val bookSubject = BehaviorSubject.create<Book>()
    private val endPageBookSubject = BehaviorSubject.create<Resource<EndPageBook>>()
    /**
     * PublishSubject keeps no value, so any page index emitted before fetchRecommendation
     * subscribes is dropped.
     */
    private val pageSubject = PublishSubject.create<Int>()
    private val messageSubject = BehaviorSubject.create<String>()

    fun removeBook(id: Int) {
        // Runs the cache clearing on the io scheduler so the caller's thread is not blocked;
        // nothing is reported back.
        Completable.fromAction { bookRepo.clearShelfCache(id) }
                .subscribeOn(Schedulers.io())
                .subscribe().addTo()
    }

    fun loadData() {
        fetchBook()
        fetchRecommendation()
        // Must come after fetchRecommendation, because page 0 is only seen once the switchMap is
        // subscribed to the page subject.
        emitPage(0)
    }

    val bookObservable: Observable<Book>
        get() = bookSubject.hide()

    val endPageBookObservable: Observable<Resource<EndPageBook>>
        get() = endPageBookSubject.hide()

    private fun fetchBook() {
        // On failure the stack trace is printed and bookSubject emits nothing.
        bookRepo.getBook(bookId)
                .subscribe({ bookSubject.onNext(it) }, { it.printStackTrace() })
                .addTo()
    }

    // Every emitted page index reloads the end-page recommendations.
    private fun fetchRecommendation() {
        // switchMapSingle drops the previous page's pending request when a new index arrives, so
        // only the latest page's result reaches endPageBookSubject.
        pageSubject.switchMapSingle {
            // onErrorReturn sits inside the per-page Single, so a failed page becomes an error
            // Resource and the page stream keeps running.
            recommendRepository
                    .getEndPageBooks("book_end", bookId, it)
                    .map(BookMapper)
                    .onErrorReturn(ErrorMapper)
        }
                .doOnNext { endPageBookSubject.onNext(it) }
                .subscribe()
                .addTo()
    }

    /**
     * True only when the user id from ServiceLocator is positive; no balance value is read.
     */
    val hasBalance: Boolean
        get() = ServiceLocator.getUserId() > 0

    fun emitPage(page: Int) {
        pageSubject.onNext(page)
    }

    val messageObservable: Observable<String>
        get() = messageSubject.hide()

    fun claimReward() {
        // On completion a fixed message is emitted; on error the resolved error description is
        // emitted instead, both through messageSubject.
        bookRepo.moveShelfItem(bookId, 10)
                .doOnComplete {
                    messageSubject.onNext("好鸡冻，收到十枚赞")
                }
                .doOnError {
                    messageSubject.onNext(it.resolveError().desc)
                }
                .subscribe()
                .addTo()
    }

    /**
     * Hands a subscription to BaseViewModel's addDisposable.
     */
    private fun io.reactivex.disposables.Disposable.addTo() {
        addDisposable(this)
    }
}

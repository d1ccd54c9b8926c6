/*
 * Loads the shelf's book list from BookShelfService, wraps each entry in a new CheckedExtension
 * and publishes the list through a BehaviorSubject, which replays the latest list to new
 * observers. The delete calls run on the io scheduler, and every subscription is registered with
 * addDisposable.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import app.api.BookShelfService
import app.viewmodel.BaseViewModel
import app.rx.checked.CheckedExtension
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ReadLogViewModel(private val repository: BookShelfService) : BaseViewModel() {

    private val mReadLogLogSubject = BehaviorSubject.create<List<CheckedExtension>>()

    fun deleteBook(bookId: Int) {
        Completable.fromAction {
            repository.clearShelfCache(bookId)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .apply { addDisposable(this) }
    }

    fun refresh() {
        requestReadLogList()
    }

    fun deleteBooks(vararg bookIds: Int) {
        // For each id, calls pinShelfBook and then unpinShelfBook on the io thread, then passes
        // the ids as strings to addShelfBooks.
        Single.just(bookIds)
            .doOnSuccess {
                bookIds.forEach {
                    repository.pinShelfBook(it)
                    repository.unpinShelfBook(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .flatMap { repository.addShelfBooks(it.map(Int::toString).toList()) }
            .subscribe()
            .apply { addDisposable(this) }
    }

    fun observeReadLogList(): Observable<List<CheckedExtension>> = mReadLogLogSubject.hide()

    /**
     * There is no subscribeOn here, so the load runs on whatever scheduler getShelfBookAll uses.
     * Errors are only printed and never reach the subject, so observers keep the last list.
     */
    fun requestReadLogList() {
        repository
            .getShelfBookAll()
            .map {
                val cloned = ArrayList<CheckedExtension>(it.size)
                it.forEach { i ->
                    cloned.add(CheckedExtension().apply { state = i })
                }
                cloned
            }
            .subscribe(
                { mReadLogLogSubject.onNext(it) },
                {
                    it.printStackTrace()
                }
            )
            .apply { addDisposable(this) }
    }
}

package com.lanmevia.i18n.app.ui.bookshelf.readlog

import app.api.BookShelfService
import app.viewmodel.BaseViewModel
import app.rx.checked.CheckedExtension
import k.a.Completable
import k.a.Observable
import k.a.Single
import k.a.k0.Schedulers
import k.a.l0.BehaviorSubject

class ReadLogViewModel(private val repository: BookShelfService) : BaseViewModel() {

    /**
     * Replays the latest list to each new observer; observeReadLogList() exposes it read-only.
     */
    private val mReadLogLogSubject = BehaviorSubject.create<List<CheckedExtension>>()

    fun deleteBook(bookId: Int) {
        Completable.fromAction {
            repository.clearShelfCache(bookId)
        }
            .u(Schedulers.c())
            .q()
            .apply { addDisposable(this) }
    }

    override fun refresh() {
        requestReadLogList()
    }

    fun deleteBooks(vararg bookIds: Int) {
        Single.just(bookIds)
            .l {
                bookIds.forEach {
                    repository.pinShelfBook(it)
                    repository.unpinShelfBook(it)
                }
            }
            .C(Schedulers.c())
            .p { repository.addShelfBooks(it.map(Int::toString).toList()) }
            .z()
            .apply { addDisposable(this) }
    }

    fun observeReadLogList(): Observable<List<CheckedExtension>> = mReadLogLogSubject.hide()

    fun requestReadLogList() {
        repository
            .getShelfBookAll()
            .F {
                // Every book gets a fresh CheckedExtension, so earlier checked states are not
                // carried over.
                val cloned = ArrayList<CheckedExtension>(it.size)
                it.forEach { i ->
                    cloned.add(CheckedExtension().apply { state = i })
                }
                cloned
            }
            .Q(
                { mReadLogLogSubject.onNext(it) },
                {
                    // On error the subject gets no new value, so observers keep the last list.
                    it.printStackTrace()
                }
            )
            .apply { addDisposable(this) }
    }
}

/*
 * Loads the full shelf list as the reading log on each refresh call and keeps the latest list in a
 * BehaviorSubject, which replays it to new observers. A failed load only prints the stack trace,
 * leaving any earlier list in place.
 */
package com.lanmevia.i18n.app.ui.readlog

import app.api.BookShelfService
import app.book.model.BookAndExtension
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ReadLogViewModel(private val repository: BookShelfService) : BaseViewModel() {

    fun refresh() {
        requestReadLogList()
    }

    private val readLogSubject: BehaviorSubject<List<BookAndExtension>> = BehaviorSubject.create()

    val readLogObservable: Observable<List<BookAndExtension>>
        get() = readLogSubject.hide()

    private fun requestReadLogList() {
        repository.getShelfBookAll()
                .subscribe({ readLogSubject.onNext(it) }, { it.printStackTrace() })
                .apply { addDisposable(this) }
    }

}

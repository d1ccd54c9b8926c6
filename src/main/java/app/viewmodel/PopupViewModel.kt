/*
 * Fetches a book's popup acts from the chapter service and replays the latest list to observers
 * through a BehaviorSubject.
 */
package app.viewmodel

import app.api.ChapterService
import app.book.model.PopupAct
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PopupViewModel(private val repo: ChapterService) : BaseViewModel() {
    private val popupActSubject = BehaviorSubject.create<List<PopupAct>>()

    val popupActObservable: Observable<List<PopupAct>>
        get() = popupActSubject.hide()

    fun loadPopupActs(bookId: Int) {
        // Disposes earlier loads so that only the newest bookId's results reach the subject.
        clear()
        val disposable = repo.getChapterList(bookId)
                .doOnNext {
                    popupActSubject.onNext(it)
                }
                .subscribe()
        addDisposable(disposable)
    }

    fun markPopupShown(popupAct: PopupAct) {
        repo.saveChapter(popupAct)
    }

    fun onStart() {

    }
}

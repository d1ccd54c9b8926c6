/*
 * Fetches a popup act from the chapter service and pushes it into a replaying subject, which
 * observers read through getPopupActResult. Closing the splash does not touch that subject; it
 * only schedules a background fetch job.
 */
package app.popup.viewmodel

import app.api.ChapterService
import app.api.DownloadService
import app.book.model.PopupAct
import app.job.JobScheduler
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class PopupActViewModel(
    private val actRepository: ChapterService,
    private val userRepository: DownloadService
) : BaseViewModel() {

    /**
     * BehaviorSubject replays the latest act, so an observer that subscribes after loading still
     * receives it.
     */
    private val _splashActResult: BehaviorSubject<PopupAct> = BehaviorSubject.create()

    fun start() {
        loadPopupAct()
    }

    fun closeSplash() {
        JobScheduler.scheduleActFetcher()
    }

    fun loadPopupAct() {
        val disposable: Disposable = actRepository
            .getChapter(3)
            .doOnSuccess(_splashActResult::onNext)
            .subscribe()
        addDisposable(disposable)
    }

    fun getPopupActResult(): Observable<PopupAct> {
        return _splashActResult.hide()
    }
}

/*
 * Loads popup action data for each page from PopupApi and publishes it as PageData through a hot
 * subject. It also reads and saves per-action show times on the io scheduler, and keeps its
 * subscriptions with addDisposable.
 */
package app.base2

import app.popup.PopupApi
import app.popup.model.UserActionDialogTime
import app.viewmodel.BaseViewModel
import com.lanmevia.i18n.app.BaseActivity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PageDataViewModel(
    private val repository: PopupApi
) : BaseViewModel()  {

    fun getUserAction(actionId: Int): UserActionDialogTime {
        // Blocks the caller until the first show time arrives; an empty or failing stream throws
        // here.
        return repository.observeShowTime(actionId).subscribeOn(Schedulers.io()).blockingFirst()
    }

    fun pageDataObservable(): Observable<BaseActivity.PageData> {
        return pageDataSubject.hide()
    }

    fun loadPageData(page: String) {
        val subscribe = repository.loadActions(page).doOnSuccess { map ->
            pageDataSubject.onNext(BaseActivity.PageData(page, map))
        }.subscribe()
        addDisposable(subscribe)
    }

    fun removeUserAction(actionId: Int) {
        val subscribe = Completable.fromAction {
            repository.saveShowTime(actionId)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
        addDisposable(subscribe)
    }

    /**
     * PublishSubject does not replay, so observers that attach after loadPageData emits miss that
     * page's data; hide stops callers from pushing values.
     */
    private val pageDataSubject = PublishSubject.create<BaseActivity.PageData>()
}

/*
 * Fetches recommend banners for one section, publishing the list on a replaying subject and
 * failure descriptions on a non-replaying one.
 */
package app.delegate

import app.viewmodel.BaseViewModel
import app.api.RecommendService
import app.book.model.StoreRecommend
import app.error.resolveError
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class RecommendViewModel(
        private val recommendRepository: RecommendService,
        private val section: Int?
) : BaseViewModel() {
    private val recommendSubject = BehaviorSubject.create<List<StoreRecommend>>()
    private val errorSubject = PublishSubject.create<String>()

    fun getRecommendObservable() = recommendSubject.hide()
    fun getErrorObservable(): Observable<String> = errorSubject.hide()

    fun start() {
        // The inherited clear() runs before every request, so the first load and each refresh go
        // through the same two steps.
        clear()
        requestRecommend()
    }

    private fun requestRecommend() {
        // The nullable section is passed to getRecommendBanner as is.
        addDisposable(recommendRepository.getRecommendBanner(section)
                .doOnSuccess(Consumer { recommendSubject.onNext(it) })
                .doOnError(Consumer { errorSubject.onNext(it.resolveError().desc) })
                .subscribe())
    }
}

/*
 * Loads pages of benefit records by offset and publishes each outcome as a PageState2 through
 * state. refresh subscribes to the offset stream and then pushes offset 0. Later requestOffset
 * calls feed that same stream. The BehaviorSubject replays the latest state to new observers.
 */
package app.result.page

import android.annotation.SuppressLint
import app.api.BenefitService
import app.error.resolveError
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PagePresenter(private val repository: BenefitService) : BaseViewModel() {

    private val stateSubject: BehaviorSubject<PageState2> = BehaviorSubject.create()
    val state = stateSubject.hide()
    private val offsetSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Offsets sent before refresh has subscribed reach no observer and are dropped.
     */
    fun requestOffset(offset: Int) {
        offsetSubject.onNext(offset)
    }

    fun refresh() {
        observePages()
        offsetSubject.onNext(0)
    }

    @SuppressLint("CheckResult")
    private fun observePages() {
        // switchMapSingle drops the pending request when a new offset arrives, so only the newest
        // offset's result is published, and Loading is emitted once per subscription.
        val disposable = offsetSubject.switchMapSingle { offset: Int ->
                repository.getBenefitRecord(offset)
                    // an empty page is reported as Empty instead of Success
                    .map { if (it.total == 0) PageState2.Empty else PageState2.Success(it) }
                    .onErrorReturn {
                        PageState2.Error(
                            it.resolveError().code,
                            it.resolveError().desc
                        )
                    }
            }
            .startWith(PageState2.Loading)
            .doOnNext(stateSubject::onNext)
            .subscribe()
        addDisposable(disposable)
    }
}

/*
 * Turns page-offset requests into a stream of activity-list resources. Offsets pushed through
 * requestPage enter a publish subject, and each one is fetched and mapped to a success, loading or
 * error resource. Results are then pushed into a behavior subject, which replays the latest one to
 * each new observer. start must run before requestPage, because offsets sent while the publish
 * subject has no subscriber are dropped.
 */
package app.elsaren

import app.api.BenefitService
import app.base.DisposableHost
import app.book.model.ActAllList as ActivityList
import app.resource.Resource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ActListPresenter(
    private val benefitsRepository: BenefitService,
) : DisposableHost() {

    private val offsetSubject = PublishSubject.create<String>()
    /**
     * Keeps the latest result so a view that subscribes late still receives it.
     */
    private val resultSubject = BehaviorSubject.create<Resource<ActivityList>>()

    /**
     * 监听活动列表结果
     */
    fun observeActList(): Observable<Resource<ActivityList>> {
        return resultSubject.hide()
    }

    fun start() {
        subscribeOffsets()
        requestPage("0")
    }

    private fun subscribeOffsets() {
        // flatMapSingle runs requests concurrently and emits results in completion order;
        // onErrorReturn keeps a failed fetch from ending the stream.
        val disposable = offsetSubject.flatMapSingle<Resource<ActivityList>> { nextOffset ->
            benefitsRepository.getBenefitDetail(nextOffset)
                .map(ActListMapper)
                .onErrorReturn(ErrorMapper)
        }.doOnNext { resultSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    fun requestPage(nextOffset: String) {
        offsetSubject.onNext(nextOffset)
    }

}

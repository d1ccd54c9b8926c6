/*
 * Fetches VIP info into a replaying subject and runs a debounced refresh: load starts both, and
 * then requestRefresh feeds refreshSubject. The refresh result is discarded and its errors are
 * swallowed, so the refresh stream stays alive.
 */
package app.vip

import app.api.DownloadService
import app.book.model.VipInfo
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class VipInfoViewModel : BaseViewModel() {

    private val userRepository: DownloadService = ServiceLocator.getUserRepository()

    private val vipInfoSubject = BehaviorSubject.create<VipInfo>()
    private val refreshSubject = PublishSubject.create<Int>()

    fun load() {
        loadVipInfo()
        loadUserAfterDelay()
    }

    fun requestRefresh() {
        refreshSubject.onNext(1)
    }

    fun loadVipInfo() {
        val disposable = userRepository.getDownloadQueue()
            .doOnNext { vipInfoSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    fun loadUserAfterDelay() {
        // Debounce collapses bursts: three requests 100 ms apart trigger one getDownloadList call
        // 250 ms after the last one. Requests made before load has subscribed are dropped.
        val disposable = refreshSubject
            .debounce(250, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                userRepository.getDownloadList()
                    .ignoreElement()
                    .onErrorComplete()
            }
            .subscribe()
        addDisposable(disposable)
    }

    fun observeVipInfo(): Observable<VipInfo> = vipInfoSubject.hide()
}

/*
 * Loads account info and exposes it as a stream of Resource states: loading first, then success or
 * error. A replaying subject holds the newest state, so a view that subscribes late still gets the
 * last one. Because errors are mapped into values, the subject itself never terminates.
 */
package app.viewmodel2

import app.api.AccountStatusService
import app.book.model.ContentVersion as AppVersion
import app.viewmodel.BaseViewModel
import app.resource.Resource
import app.error.resolveError
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable

class AppVersionViewModel(private val repository: AccountStatusService) : BaseViewModel() {

    private val mAppVersion: BehaviorSubject<Resource<AppVersion>> =
        BehaviorSubject.create()

    private val _appVersionEvent = PublishSubject.create<String>()

    private object SuccessMapper : Function<AppVersion, Resource<AppVersion>> {
        override fun apply(it: AppVersion): Resource<AppVersion> {
            return Resource.success(it)
        }
    }

    private object ErrorMapper : Function<Throwable, Resource<AppVersion>> {
        override fun apply(it: Throwable): Resource<AppVersion> {
            // Both code and description come from resolveError applied to the same throwable.
            return Resource.error(resolveError(it).code, resolveError(it).desc)
        }
    }

    fun getAppVersion(): Observable<Resource<AppVersion>> {
        return mAppVersion.hide()
    }

    fun loadAppVersion() {
        // Loading is pushed before the request starts, so observers can show progress at once.
        mAppVersion.onNext(Resource.loading())
        // onErrorReturn sits before doOnSuccess, so a failure also reaches the subject, as an
        // error Resource instead of a terminal error.
        val disposable: Disposable = repository.getAccountInfo()
            .map(SuccessMapper)
            .onErrorReturn(ErrorMapper)
            .doOnSuccess(mAppVersion::onNext)
            .subscribe()
        addDisposable(disposable)
    }
}

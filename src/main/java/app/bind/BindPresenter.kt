package app.bind

import app.api.DownloadService
import app.book.model.BindAccount
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BindPresenter(private val repository: DownloadService) : BaseViewModel() {

    /**
     * BehaviorSubject replays the latest accounts to late subscribers; the platform subjects do
     * not.
     */
    private val bindAccountSubject = BehaviorSubject.create<Resource<BindAccount>>()
    private val unbindPlatformSubject = PublishSubject.create<Resource<String>>()
    private val bindPlatformSubject = PublishSubject.create<Resource<String>>()

    fun init(){
        loadAccounts()
    }

    fun observeBindAccount(): Observable<Resource<BindAccount>> = bindAccountSubject.hide()
    fun observeBindPlatform(): Observable<Resource<String>> = bindPlatformSubject.hide()

    fun bindAccount(code: String) {
        // Idle is sent synchronously, before the request is even subscribed.
        bindPlatformSubject.onNext(Resource.idle())

        addDisposable(
            repository.retryDownload(code)
                .doOnError {
                    bindPlatformSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
                }
                .doOnComplete {
                    bindPlatformSubject.onNext(Resource.success(""))
                    // After a successful bind, the account list is reloaded.
                    refreshBindAccounts()
                }
                .subscribe()
        )
    }

    fun refreshBindAccounts() {
        addDisposable(
            repository
                .getDownloadSetting()
                .map(RefreshSuccessMapper)
                .onErrorReturn(RefreshErrorMapper)
                .doOnSuccess { bindAccountSubject.onNext(it) }
                .subscribe()
        )
    }

    fun loadAccounts() {
        addDisposable(
            repository
                .getDownloadSetting()
                .map(AccountsSuccessMapper)
                .onErrorReturn(AccountsErrorMapper)
                .doOnSuccess { bindAccountSubject.onNext(it) }
                .subscribe()
        )
    }

    fun unbindAccount(platform: String) {
        // Subscribers must already observe unbindPlatformSubject to see this idle state.
        unbindPlatformSubject.onNext(Resource.idle())

        addDisposable(
            repository.resumeDownload(platform)
                .doOnError {
                    unbindPlatformSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
                }.doOnComplete {
                    unbindPlatformSubject.onNext(Resource.success(""))
                    // Reloads accounts only after the unbind succeeds.
                    refreshBindAccounts()
                }
                .subscribe()
        )
    }

    fun observeUnbindPlatform(): Observable<Resource<String>> = unbindPlatformSubject.hide()
}

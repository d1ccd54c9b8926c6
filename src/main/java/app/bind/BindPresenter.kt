/*
 * Loads the account list and runs bind and unbind requests through the repository, publishing each
 * outcome as a Resource that views observe. The account list sits on a behavior subject, so late
 * observers still get the latest list. Bind and unbind outcomes go on publish subjects, so
 * observers must subscribe before the call. A successful bind or unbind reloads the list.
 */
package app.bind

import app.api.DownloadService
import app.book.model.BindAccount
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Function

class BindPresenter(private val repository: DownloadService) : BaseViewModel() {

    /**
     * Every list load ends here; errors are mapped to error resources first, so this subject never
     * terminates.
     */
    private val bindAccountSubject = BehaviorSubject.create<Resource<BindAccount>>()
    private val unbindPlatformSubject = PublishSubject.create<Resource<String>>()
    private val bindPlatformSubject = PublishSubject.create<Resource<String>>()

    fun init(){
        loadAccounts()
    }

    fun observeBindAccount(): Observable<Resource<BindAccount>> = bindAccountSubject.hide()
    fun observeBindPlatform(): Observable<Resource<String>> = bindPlatformSubject.hide()

    /**
     * Emits idle first, then either an error with the resolved code and description or a success,
     * and after a success it reloads the list.
     */
    fun bindAccount(code: String) {
        bindPlatformSubject.onNext(Resource.idle())

        addDisposable(
            repository.retryDownload(code)
                .doOnError {
                    bindPlatformSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
                }
                .doOnComplete {
                    bindPlatformSubject.onNext(Resource.success(""))
                    refreshBindAccounts()
                }
                .subscribe()
        )
    }

    /**
     * onErrorReturn turns a failed load into an error Resource, so both outcomes reach the subject
     * through doOnSuccess.
     */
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

    /**
     * Same pipeline as refreshBindAccounts but with the Accounts mappers; init calls it for the
     * first load.
     */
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

    /**
     * Mirrors bindAccount on the unbind subject: idle, then error or success, and a list reload
     * after a success.
     */
    fun unbindAccount(platform: String) {
        unbindPlatformSubject.onNext(Resource.idle())

        addDisposable(
            repository.resumeDownload(platform)
                .doOnError {
                    unbindPlatformSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
                }.doOnComplete {
                    unbindPlatformSubject.onNext(Resource.success(""))
                    refreshBindAccounts()
                }
                .subscribe()
        )
    }

    fun observeUnbindPlatform(): Observable<Resource<String>> = unbindPlatformSubject.hide()

    object RefreshSuccessMapper : Function<BindAccount, Resource<BindAccount>> {
        override fun apply(account: BindAccount) =
            Resource.success(account)
    }

    object RefreshErrorMapper : Function<Throwable, Resource<BindAccount>> {
        override fun apply(throwable: Throwable) =
            Resource.error<BindAccount>(resolveError(throwable).code, resolveError(throwable).desc)
    }

    object AccountsSuccessMapper : Function<BindAccount, Resource<BindAccount>> {
        override fun apply(data: BindAccount) = Resource.success(data)
    }

    object AccountsErrorMapper : Function<Throwable, Resource<BindAccount>> {
        override fun apply(throwable: Throwable) =
            Resource.error<BindAccount>(resolveError(throwable).code, resolveError(throwable).desc)
    }
}

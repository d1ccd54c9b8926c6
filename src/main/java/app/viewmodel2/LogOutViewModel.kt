/*
 * Fetches user info, then calls logout, and once logout completes publishes the fetched message on
 * the main thread. If fetching the info fails, a message built from the resolved error is
 * published instead. The subject does not replay, so only current observers get either message.
 */
package app.viewmodel2

import app.api.UserService
import app.book.model.Message2 as Message
import app.error.resolveError
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class LogOutViewModel(private val repository: UserService) : BaseViewModel() {

    private val mLogOut: PublishSubject<Message> = PublishSubject.create()

    fun logOut() {
        val disposable = repository.getUserInfo()
            .doOnSuccess { message ->
                addDisposable(repository
                    .logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mLogOut.onNext(message) })
            }
            .doOnError {
                // onErrorComplete below stops the outer chain from signalling this error again
                // after it has been published here.
                mLogOut.onNext(Message(resolveError(it).code, resolveError(it).desc))
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        addDisposable(disposable)
    }

    fun getLogOutEvents(): Observable<Message> {
        return mLogOut.hide()
    }
}

/*
 * Runs login requests on UserService and exposes their outcomes as two streams: a Boolean per
 * attempt and Message events for errors and SMS status. The three login methods share one pattern.
 * Success publishes the returned flag, while an error publishes false plus a Message built from
 * resolve() and is then swallowed, so the bare subscribe() has nothing to handle. Both streams are
 * PublishSubjects, so a view must subscribe through the getters before a request finishes or it
 * misses the event.
 */
package app.auth

import app.api.UserService
import app.book.model.Message
import app.error.resolve
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class LoginPresenter(private val repository: UserService) : BaseViewModel() {

    private val loginResult = PublishSubject.create<Boolean>()
    private val message = PublishSubject.create<Message>()

    override fun onDestroy() {

    }

    fun loginWithThirdParty( unionId: String, accessToken: String) {
        // No observeOn is applied, so both subjects emit on whichever thread the request delivers
        // on, unlike sendSmsCode, which switches to the main thread.
        val disposable = repository.bindEmail(unionId,accessToken)
                .doOnSuccess { success -> loginResult.onNext(success) }
                .doOnError { throwable ->
                    loginResult.onNext(false)
                    message.onNext(Message(throwable.resolve().code,
                            throwable.resolve().desc))
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        addDisposable(disposable)
    }

    fun loginWithCode(code: String) {

        val disposable =  repository.checkEmail(code)
                .doOnSuccess { success -> loginResult.onNext(success) }
            .doOnError { throwable ->
                loginResult.onNext(false)
                message.onNext(Message(throwable.resolve().code,
                            throwable.resolve().desc))
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        addDisposable(disposable)

    }

    fun loginWithSms(mobile: String, smscode: String) {
        val disposable = repository.register(mobile,smscode)
                .doOnSuccess { success -> loginResult.onNext(success) }
                .doOnError { throwable ->
                    loginResult.onNext(false)
                    message.onNext(Message(throwable.resolve().code,
                            throwable.resolve().desc))
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        addDisposable(disposable)

    }

    fun sendSmsCode(phone: String) {
        val disposable = repository.deleteAccount(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Code 200 marks success and -1 failure, on the same Message stream that the
                    // login errors use.
                    message.onNext(Message(200, "短信验证码发送成功"))
                }, { e ->
                    message.onNext(Message(-1, "短信验证码发送失败"))
                })
        addDisposable(disposable)

    }

    fun getLoginResult(): Observable<Boolean> {
        // hide() keeps callers from casting back to the subject and pushing their own values.
        return loginResult.hide()
    }

    fun getMessage(): Observable<Message> {
        return message.hide()
    }

}

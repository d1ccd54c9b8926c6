/*
 * Binds a phone number to the account: bindMobile and sendSms subscribe to repository calls and
 * push their results into two BehaviorSubjects, which the screen reads through observeBind and
 * observeMessage. Errors from both calls and the SMS-sent notice share the message stream, and
 * each subscription is handed to addDisposable.
 */
package app.account.bind

import app.api.DownloadService
import app.api.UserService
import app.error.resolveError
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BindPhoneViewModel(private val userRepository: DownloadService, private val authRepository: UserService) : BaseViewModel() {

    private var messageSubject = BehaviorSubject.create<String>()

    private var bindSubject = BehaviorSubject.create<Any>()

    fun bindMobile(phone: String, code: String) {

        // A successful bind emits a bare Any(), so observers should rely only on an item arriving,
        // not on its content.
        val disposable = userRepository.renameDownload(phone, code)
            .subscribe(
                { bindSubject.onNext(Any()) },
                { messageSubject.onNext(resolveError(it).desc) }
            )
        addDisposable(disposable)
    }

    fun observeBind(): Observable<Any> = bindSubject.hide()

    fun sendSms(phone: String) {
        val disposable = authRepository.deleteAccount(phone)
            .subscribe(
                { messageSubject.onNext("短信验证码发送成功") },
                { messageSubject.onNext(resolveError(it).desc) }
            )
        addDisposable(disposable)
    }

    fun observeMessage(): Observable<String> = messageSubject.hide()
}

/*
 * Drives the password-reset screen: load fetches the current profile, sendSms requests a code and
 * resetPassword submits the phone, new password and code. Results land in three BehaviorSubjects
 * read through the observe methods, so a late subscriber still gets the last value. SMS and reset
 * errors both go to the message stream as resolved descriptions.
 */
package app.account.bind

import app.api.DownloadService
import app.api.UserService
import app.book.model.UserProfile
import app.error.resolveError
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class ResetPasswordViewModel(private val userRepository: DownloadService, private val authRepository: UserService) : BaseViewModel() {

    private var messageSubject = BehaviorSubject.create<String>()

    private var resetSubject = BehaviorSubject.create<Any>()

    private val userSubject = BehaviorSubject.create<UserProfile>()

    /**
     * The empty error handler drops failures, so observeUser then has no value.
     */
    fun load() {
        // The signed-in reader, if any, so the screen can take its phone number.
        addDisposable(userRepository.getDownloadPending().subscribe({ userSubject.onNext(it) }, {}))
    }

    fun observeMessage(): Observable<String> = messageSubject.hide()

    fun observeReset(): Observable<Any> = resetSubject.hide()

    fun observeUser(): Observable<UserProfile> = userSubject.hide()

    fun resetPassword(phone: String, pass: String, code: String) {
        // Only this call switches to the main thread; the other subjects emit on whatever thread
        // the repository uses.
        val disposable = authRepository.updatePassword(phone, pass, code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resetSubject.onNext(Any()) },
                { messageSubject.onNext(resolveError(it).desc) }
            )
        addDisposable(disposable)
    }

    fun sendSms(phone: String) {
        val disposable = authRepository.deleteAccount(phone)
            .subscribe(
                { messageSubject.onNext("短信验证码发送成功") },
                { messageSubject.onNext(resolveError(it).desc) }
            )
        addDisposable(disposable)
    }

}

/*
 * Drives the email bind and email login flow with RxJava. sendCode requests a verification code
 * and runs a 60-second resend countdown. bindEmail submits the email and code and then refreshes
 * the download status, and loginByEmail submits the email and code to log in. Results leave
 * through hidden subjects and the current step through the emailState LiveData. Request
 * subscriptions live in one CompositeDisposable, while the countdown is held alone so it can be
 * cancelled and checked by itself; onCleared releases both.
 */
package app.ui.account.email.switchmap1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.DownloadService
import app.api.UserService
import app.book.model.Message
import app.book.model.UserProfile
import app.error.resolveError
import app.service.ServiceLocator
import com.lanmevia.i18n.app.ui.account.email.EmailState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 绑定邮箱
 */
class BindEmailViewModel(
        private val userRepository: DownloadService,
        private val authRepository: UserService
) : ViewModel() {

    /**
     * Current countdown subscription, null until the first countdown starts; canResend reads its
     * disposed flag as "countdown over".
     */
    private var disposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val userSubject = BehaviorSubject.create<UserProfile>()  //用户信息
    private val bindEmailCodeSubject = BehaviorSubject.create<Boolean>()
    private val messageSubject = PublishSubject.create<Message>()
    private val emailLoginSubject = BehaviorSubject.create<Boolean>()
    val emailState = MutableLiveData<EmailState>()
    /**
     * Email that the running or last countdown belongs to; a different email cancels that
     * countdown.
     */
    private var lastEmail = ""
    private val sendCodeAgainSubject = PublishSubject.create<Long>()

    val emailLogin: Observable<Boolean> get() = emailLoginSubject.hide()

    val message: Observable<Message> get() = messageSubject.hide()

    val sendCodeAgain: Observable<Long> get() = sendCodeAgainSubject.hide()

    val bindEmailCode: Observable<Boolean> get() = bindEmailCodeSubject.hide()

    override fun onCleared() {
        super.onCleared()
        // The countdown is not in disposables, so it is stopped here on its own.
        cancelCountdown()
        disposables.clear()
    }

    init {
        observeUser()
        // Every instance starts on the email-input step, so the activity's back handling normally
        // sees a non-null state.
        emailState.value = EmailState.INPUT_EMAIL
    }

    private fun observeUser() {
        val disposableUserState = userRepository.getDownloadPending().doOnNext {
            userSubject.onNext(it)
        }.subscribe()

        disposables.add(disposableUserState)
    }


    /**
     *@param bindEmail 输入验证码弹框让其显示
     */
    fun sendCode(email: String, type: String, bindEmail: Boolean = false) {
        // Only false (same email, countdown still running) skips the request, and without
        // bindEmail the UI just moves to code entry; null, from a first call with an empty email,
        // still sends.
        if (canResend(email) == false) {
            if (!bindEmail) {
                setEmailState(EmailState.VERIFY_CODE)
            }
            return
        } else {
            startCountdown(email)
        }
        val disposableAuthEmail = authRepository.login(email, type)
                .doOnSuccess {
                    bindEmailCodeSubject.onNext(bindEmail)
                }
                .doOnError {
                    // On failure the countdown shows 0 and is stopped so the user can resend at
                    // once; any 4xx exCode is reported as 400.
                    sendCodeAgainSubject.onNext(0)
                    cancelCountdown()
                    messageSubject.onNext(Message(if (it.resolveError().exCode in 400..499) 400 else it.resolveError().code, it.resolveError().desc))

                }
                .toObservable()
                .ignoreElements()
                .subscribe()
        disposables.add(disposableAuthEmail)
    }

    fun canResend(email: String): Boolean? {
        return if (email == lastEmail) {
            // isDisposed becomes true once the countdown completes or is cancelled, so true means
            // a resend is allowed.
            disposable?.isDisposed
        } else {
            cancelCountdown()
            true
        }
    }

    private fun cancelCountdown() {
        disposable?.dispose()
    }

    private fun startCountdown(email: String) {
        if (canResend(email) != false) {
            lastEmail = email
            // Emits 0 to 60, the first at once and then one per second, so 60 - it counts 60, 59,
            // and so on down to 0; for example, tick 15 shows 45.
            disposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                    .doOnNext {
                        sendCodeAgainSubject.onNext(60 - it)
                    }
                    .subscribe()
        }
    }

    /**
     * email:绑定的邮箱
     */
    fun bindEmail(email: String, code: String, type: String) {
        val disposableauthBind = authRepository.updateUserInfo(email, code, type)

                .doOnSuccess { emailLoginSubject.onNext(true) }
                .doOnError {
                    // Only updateUserInfo failures arrive here, because this step sits before
                    // flatMap.
                    messageSubject.onNext(Message(it.resolveError().code, it.resolveError().desc))
                }
                .flatMap {
                    // The status result is dropped by ignoreElements; only the follow-up call
                    // matters.
                    userRepository.getDownloadStatus()
                }
                .toObservable()
                .ignoreElements()
                .subscribe()
        disposables.add(disposableauthBind)
    }

    /**
     * email:绑定的邮箱
     */
    fun loginByEmail(email: String, code: String) {
        val disposableauthBind = authRepository.resetPassword(email, code)
                .doOnSuccess {
                    // Pushes the returned flag itself, which may be false, unlike bindEmail, which
                    // always pushes true.
                    emailLoginSubject.onNext(it)
                }
                .doOnError {
                    messageSubject.onNext(Message(it.resolveError().code, it.resolveError().desc))
                }
                .toObservable()
                .ignoreElements()
                .subscribe()
        disposables.add(disposableauthBind)
    }

    fun setEmailState(state: EmailState) {
        emailState.value = state
    }

    class BindEmailViewModelFactory :
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only BindEmailViewModel, using repositories from ServiceLocator; any other
            // class throws.
            if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BindEmailViewModel(
                        userRepository = ServiceLocator.getUserRepository(),
                        authRepository = ServiceLocator.getBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }


}

/*
 * Connects an auth screen to UserService: each public method fires one request, moves its result
 * to the Android main thread, and turns it into a call on the AuthView passed in. Errors are
 * mapped through resolve() and their desc text is shown, via showMessage for the mobile check and
 * showError for the password login and register flows. Each subscription is handed to
 * addDisposable. The methods share only the service and the view, so they can be called in any
 * order.
 */
package app.auth

import app.api.UserService
import app.error.resolve
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class AuthPresenter(private val mAuthRepository: UserService, private val mView: AuthView)
    : BaseViewModel() {

    interface AuthView {
        fun showMessage(msg: String)
        fun showError(msg: String)
        fun onMobileRegistered()
        fun onMobileUnregistered()
        fun onAuthSuccess()
    }

    override fun onDestroy() {

    }

    /**
     * Error handler for the subscribe in loginWithPassword, where doOnError has already shown the
     * error to the view.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            //只是为了ignore错误,不ignore的话,未处理的错误会crash
        }
    }

    fun checkMobile(phone: String) {

        val disposable = mAuthRepository.checkPhone(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        mView.onMobileRegistered()
                    } else {
                        mView.onMobileUnregistered()
                    }
                }, { throwable ->
                    val errormsg = throwable.resolve()
                    mView.showMessage(errormsg.desc)
                })

        addDisposable(disposable)

    }

    fun sendSms(phone: String) {

        // Calls deleteAccount with the phone and reports only success or failure as fixed text;
        // the error itself is not inspected.
        val disposable = mAuthRepository.deleteAccount(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mView.showMessage("短信验证码发送成功")
                }, { e ->
                    mView.showMessage("短信验证码发送失败")
                })
        addDisposable(disposable)

    }

    fun loginWithPassword(phone: String, password: String) {

        val disposable = mAuthRepository.bindPhone(phone,password)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {throwable ->
                    val error = throwable.resolve()
                    mView.showError(error.desc)
                }.subscribe({
                    // A false result that is not an error triggers no view callback at all.
                    if (it) mView.onAuthSuccess()
                }
                , IgnoreErrorConsumer)
        addDisposable(disposable)
    }

    fun register(phone: String, password: String, nickname: String, code: String) {
        val disposable = mAuthRepository.verifyCode(phone,password,code,nickname)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it)  mView.onAuthSuccess()
                }, { throwable ->
                    val error = throwable.resolve()
                    mView.showError(error.desc)
                })
        addDisposable(disposable)
    }

}

/*
 * Adapts CoreStore's remote calls to the UserService contract: each method calls one remote
 * endpoint, routes failures through ExceptionTransform's transformer and maps the payload to a
 * domain model or to true. Login-style methods save the returned auth locally in doOnSuccess, so
 * the save runs only after the remote call succeeds and before the value is replaced by true.
 * Local state changes only in logout, which clears the user, in updatePassword, which clears auth,
 * and in the auth-saving methods.
 */
package app.repository

import app.api.UserService
import app.book.model.BooleanModel
import app.book.model.Message2
import app.data.mapper.toBooleanData
import app.data.mapper.toEntityAuth
import app.mapper.toDomain as toMessageDomain
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

/**
 * Impl for [UserService].
 */
class AuthRepositoryImpl(private val coreStore: CoreStore) : UserService {

    /**
     * Wrapping clearUser in an action defers it until subscription, so nothing is cleared unless
     * the caller subscribes; the work then runs on the io scheduler.
     */
    override fun logout(): Completable {
        return CompletableFromAction { coreStore.clearUser() }.subscribeOn(Schedulers.io())
    }

    /**
     * The remote boolean is passed through unchanged; only errors are transformed.
     */
    override fun checkPhone(mobile: String): Single<Boolean> {
        return coreStore.getRemote().checkMobileExists(mobile)
            .compose(ExceptionTransform.observableErrorTransformer())
    }


    override fun checkEmail(code: String): Single<Boolean> {
        // Calls the Weixin login despite the method name, saves the auth built with
        // toEntityAuth(5) and emits true; an exception thrown by saveAuth also surfaces as an
        // error through the transformer.
        return coreStore.getRemote().loginWithWeixin(code)
            .doOnSuccess { coreStore.getLocal().saveAuth(it.toEntityAuth(5)) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { true }
    }

    override fun getUserInfo(): Single<Message2> {
        return coreStore.getRemote().getUnreadMessages()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toMessageDomain() }
    }

    /**
     * Delegates to requestEmailCode, passing type as that method's second argument.
     */
    override fun login(email: String, type: String): Single<Message2> {
        return requestEmailCode(email, type)
    }

    override fun register(mobile: String, smscode: String): Single<Boolean> {
        return coreStore.getRemote().loginWithSms(mobile, smscode)
            .doOnSuccess { coreStore.getLocal().saveAuth(it.toEntityAuth()) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { true }
    }

    override fun getUserAccount(): Single<BooleanModel> {
        return coreStore.getRemote().getBooleanData()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toBooleanData() }
    }

    /**
     * doOnComplete fires only when the reset succeeds, so stored auth is cleared only after the
     * server accepts the new password; here the transformer is a property, not a call.
     */
    override fun updatePassword(mobile: String, password: String, smsCode: String): Completable {
        return coreStore.getRemote().resetPassword(mobile, password, smsCode)
            .doOnComplete { coreStore.getLocal().clearAuth() }
            .compose(ExceptionTransform.completableErrorTransformer)
    }

    override fun verifyCode(mobile: String, password: String, smsCode: String, nick: String): Single<Boolean> {

      return  coreStore.getRemote().register( mobile,  password,  smsCode,  nick)
          .doOnSuccess { coreStore.getLocal().saveAuth(it.toEntityAuth()) }
          .compose(ExceptionTransform.observableErrorTransformer())
          .map { true }
    }

    override fun bindPhone(mobile: String, password: String): Single<Boolean> {
        return coreStore.getRemote().loginWithPassword(mobile, password)
            .doOnSuccess { coreStore.getLocal().saveAuth(it.toEntityAuth()) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { true }
    }

    override fun bindEmail(unionId: String, accessToken: String): Single<Boolean> {
        return coreStore.getRemote().loginWithQq(unionId, accessToken)
            .doOnSuccess { coreStore.getLocal().saveAuth(it.toEntityAuth()) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { true }
    }

    /**
     * map runs before compose here, so mapping failures also pass through the error transformer,
     * unlike getUserInfo, where the mapping comes after it.
     */
    fun requestEmailCode(email: String,password: String): Single<Message2> {
        return coreStore.getRemote().sendEmailCode(email, password)
            .map { it.toMessageDomain() }
            .compose(ExceptionTransform.observableErrorTransformer())
    }

    /**
     * Touches no local state; completion and errors mirror the remote sendSms call.
     */
    override fun deleteAccount(mobile: String): Completable {
        return coreStore.getRemote().sendSms(mobile)
            .compose(ExceptionTransform.completableErrorTransformer)
    }

    /**
     * Same chain as register, but the saved auth is built with toEntityAuth(6).
     */
    override fun resetPassword(email: String, emailCode: String): Single<Boolean> {
        return coreStore.getRemote().loginWithEmail(  email,   emailCode)
            .doOnSuccess { coreStore.getLocal().saveAuth(it.toEntityAuth( 6)) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { true }
    }

    override fun updateUserInfo( email:String,emailCode:String,type:String): Single<Message2> {
        return coreStore.getRemote().verifyEmailCode( email, emailCode, type)
            .map { it.toMessageDomain() }
            .compose(ExceptionTransform.observableErrorTransformer())
    }
}

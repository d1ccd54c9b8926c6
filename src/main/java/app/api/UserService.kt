/*
 * Declares account calls. Checks, registration, verification, binding and password reset emit a
 * Boolean through Single. login, getUserInfo and updateUserInfo emit Message2, and getUserAccount
 * emits a BooleanModel. logout, updatePassword and deleteAccount return Completable.
 */
package app.api

import app.book.model.BooleanModel
import app.book.model.Message2
import io.reactivex.Single

/** 用户账户服务 */
interface UserService {

    fun logout(): io.reactivex.Completable
    fun checkPhone(phone: String): Single<Boolean>
    fun checkEmail(email: String): Single<Boolean>
    fun getUserInfo(): Single<Message2>
    fun login(email: String, password: String): Single<Message2>
    fun register(email: String, password: String): Single<Boolean>
    fun getUserAccount(): Single<BooleanModel>
    fun updatePassword(oldPassword: String, newPassword: String, code: String): io.reactivex.Completable
    /**
     * verifyCode takes four Strings with no defaults, so callers must keep the argument order
     * exactly.
     */
    fun verifyCode(code: String, email: String, type: String, target: String): Single<Boolean>
    fun bindPhone(phone: String, code: String): Single<Boolean>
    fun bindEmail(email: String, type: String): Single<Boolean>
    fun deleteAccount(email: String): io.reactivex.Completable
    fun resetPassword(phone: String, code: String): Single<Boolean>
    fun updateUserInfo(id: String, email: String, type: String): Single<Message2>
}

package app.api

import app.book.model.BooleanModel
import app.book.model.Message2
import k.a.u_2

/** 用户账户服务 */
interface UserService {

    fun logout(): k.a.a
    fun checkPhone(phone: String): u_2<Boolean>
    fun checkEmail(email: String): u_2<Boolean>
    fun getUserInfo(): u_2<Message2>
    fun login(email: String, password: String): u_2<Message2>
    fun register(email: String, password: String): u_2<Boolean>
    fun getUserAccount(): u_2<BooleanModel>
    /**
     * Three String parameters: oldPassword, newPassword, code. Swapping any two still compiles, so
     * pass them by name where possible.
     */
    fun updatePassword(oldPassword: String, newPassword: String, code: String): k.a.a
    /**
     * Four String parameters in a fixed order: code, email, type, target.
     */
    fun verifyCode(code: String, email: String, type: String, target: String): u_2<Boolean>
    fun bindPhone(phone: String, code: String): u_2<Boolean>
    fun bindEmail(email: String, type: String): u_2<Boolean>
    fun deleteAccount(email: String): k.a.a
    fun resetPassword(phone: String, code: String): u_2<Boolean>
    /**
     * id is a String here, not an Int.
     */
    fun updateUserInfo(id: String, email: String, type: String): u_2<Message2>
}

package app.api

import app.book.model.ContentVersion
import app.book.model.ShareTokenInfo
import k.a.u_2

/** 账户状态服务 */
interface AccountStatusService {

    /**
     * Returns a Boolean directly, not wrapped in u_2.
     */
    fun isLoggedIn(): Boolean
    fun getAccountInfo(): u_2<ContentVersion>
    /**
     * userId is a String.
     */
    fun getAccountDetail(userId: String): u_2<ShareTokenInfo>
}

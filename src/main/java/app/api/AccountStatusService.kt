package app.api

import app.book.model.ContentVersion
import app.book.model.ShareTokenInfo
import io.reactivex.Single

/** 账户状态服务 */
interface AccountStatusService {

    /**
     * Returns a Boolean directly, not wrapped in Single.
     */
    fun isLoggedIn(): Boolean
    fun getAccountInfo(): Single<ContentVersion>
    /**
     * userId is a String.
     */
    fun getAccountDetail(userId: String): Single<ShareTokenInfo>
}

/*
 * Handles account status calls: one local flag read from the cache, plus two remote requests. One
 * request fetches app version info, and the other fetches a share token by key. Each remote Single
 * passes through the shared error transformer, then is mapped to a domain type.
 */
package app.repository

import app.api.AccountStatusService
import app.book.model.ContentVersion
import app.book.model.ShareTokenInfo
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import io.reactivex.Single

class SettingsRepository(internal val store: CoreStore) : AccountStatusService {
    /**
     * 1,800,000 ms is 30 minutes.
     */
    internal val refreshIntervalMillis = 1800000

    override fun isLoggedIn(): Boolean {
        // Returns the cached paragraph-comments flag from store.cache; no server request is made.
        return store.cache.isShowParagraphComments()
    }

    override fun getAccountInfo(): Single<ContentVersion> {
        return store.remote.getAppVersion()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(AppVersionMapper)
    }

    override fun getAccountDetail(key: String): Single<ShareTokenInfo> {
        return store.remote.getShareToken(key)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(ShareTokenMapper)
    }
}

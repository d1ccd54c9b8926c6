/*
 * Forwards a campaign and advertise id pair to the remote getDeeplink call and returns its string
 * unchanged.
 */
package app.repository

import com.elritix.data.CoreStore
import app.api.BookTextService
import io.reactivex.Single

/**
 * Impl for [BookTextService].
 */
class CampaignRepositoryImpl(private val coreStore: CoreStore) : BookTextService {

    override fun getBookText(campaignId: String, advertiseId: String): Single<String> {
        return coreStore.getRemote().getDeeplink(campaignId, advertiseId)
    }
}

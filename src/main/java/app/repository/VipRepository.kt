/*
 * Fetches VIP and store data from the remote store and maps each reply into domain types. VIP
 * recharge details and the VIP owner go through the mapper first and then the shared error
 * transformer, so mapping errors pass through that transformer too. Store recommendations are only
 * mapped.
 */
package app.repository

import app.api.ReadRecordService
import app.book.model.StoreRecommend
import app.book.model.UserVIPRecharge
import app.book.model.UserVipOwner
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import io.reactivex.Single

class VipRepository(private val store: CoreStore) : ReadRecordService {
    override fun getReadRecord(channel: String): Single<List<UserVIPRecharge>> {
        // The second argument is always the literal "0"; only the channel varies between calls.
        return store.remote.getVipInfoDetail(channel, "0")
            .map(VipInfoDetailMapper)
            .compose(ExceptionTransform.observableErrorTransformer())
    }

    /**
     * This Single skips the error transformer, so its errors reach subscribers as the remote call
     * raises them.
     */
    override fun getReadHistory(): Single<List<StoreRecommend>> {
        return store.remote.getStoreRecommendList()
            .map(StoreRecommendListMapper)
    }

    override fun getReadSummary(): Single<UserVipOwner> {
        return store.remote.getVipOwner()
            .map(VipOwnerMapper)
            .compose(ExceptionTransform.observableErrorTransformer())
    }

}

/*
 * Keeps only the rechargeList of the model and converts each entry with toUserVIPRecharge in
 * order; no other field of the model reaches the result.
 */
package app.repository

import app.book.model.UserVIPRecharge
import app.data.mapper.toUserVIPRecharge
import com.elritix.data.network.model.UserVIPInfoDetailModel
import io.reactivex.functions.Function

object VipInfoDetailMapper : Function<UserVIPInfoDetailModel, List<UserVIPRecharge>> {
    override fun apply(it: UserVIPInfoDetailModel): List<UserVIPRecharge> {
        return it.rechargeList.map { models -> models.toUserVIPRecharge() }
    }

}

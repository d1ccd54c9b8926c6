/*
 * Converts a UserVipOwnerModel into a domain UserVipOwner through toUserVipOwner;
 * VipRepository.getReadSummary applies it.
 */
package app.repository

import app.book.model.UserVipOwner
import app.data.mapper.toUserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.functions.Function

object VipOwnerMapper : Function<UserVipOwnerModel, UserVipOwner> {
    override fun apply(it: UserVipOwnerModel): UserVipOwner {
        return it.toUserVipOwner()
    }

}

/*
 * Returns this user's cached VIP owner details on each call, using a key built from
 * "vip_detail_info:user:" plus userId. It returns null when nothing is cached.
 */
package com.elritix.data

import app.book.model.UserVipOwner
import app.data.mapper.toUserVipOwner

class UserVipDetailInfoLoader(
    private val repository: UserDataRepository
) : () -> UserVipOwner? {

    override fun invoke(): UserVipOwner? {
        val key = "vip_detail_info:user:${repository.coreStore.userId}"
        return repository.coreStore.cache.loadUserVipOwner(key)?.toUserVipOwner()
    }
}

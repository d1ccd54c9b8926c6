/*
 * Returns this user's cached discount info on each call, using a key built from
 * "discount_info:user:" plus userId. It returns null when nothing is cached.
 */
package com.elritix.data

import app.book.model.DiscountInfo
import app.data.mapper.toDiscountInfo

class UserDiscountInfoLoader(
    private val repository: UserDataRepository
) : () -> DiscountInfo? {

    override fun invoke(): DiscountInfo? {
        val key = "discount_info:user:${repository.coreStore.userId}"
        return repository.coreStore.cache.loadDiscountInfo(key)?.toDiscountInfo()
    }
}

/*
 * RxJava Function that converts an ActAllListModel into the domain ActAllList through the imported
 * toActivityList extension.
 */
package com.elritix.data

import app.data.mapper.toActivityList as toDomain
import app.book.model.ActAllList as ActivityList
import com.elritix.data.network.model.ActAllListModel
import io.reactivex.functions.Function

object ActAllListMapper : Function<ActAllListModel, ActivityList> {
    override fun apply(it: ActAllListModel) = it.toDomain()
}

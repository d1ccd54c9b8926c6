/*
 * Converts a page of fuel log models into a domain Pagination by mapping each item with
 * toFuelLogItem and copying total, next and nextToken unchanged.
 */
package com.elritix.data

import app.data.mapper.toFuelLogItem
import app.book.model.FuelLogItem
import app.book.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import io.reactivex.functions.Function

object FuelLogMapper :
    Function<PaginationModel<FuelLogItemModel>, Pagination<FuelLogItem>> {
    override fun apply(it: PaginationModel<FuelLogItemModel>): Pagination<FuelLogItem> {
        return Pagination(
            data = it.data.map(FuelLogItemModel::toFuelLogItem),
            total = it.total,
            next = it.next,
            nextToken = it.nextToken
        )
    }
}

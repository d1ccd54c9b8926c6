/*
 * RxJava Function that converts a FuelPackageCardModel into FuelPackageCard using the imported
 * toFuelPackageCard extension.
 */
package com.elritix.data

import app.data.mapper.toFuelPackageCard as toDomain
import app.book.model.FuelPackageCard
import com.elritix.data.network.model.FuelPackageCardModel
import io.reactivex.functions.Function

object FuelPackageCardMapper : Function<FuelPackageCardModel, FuelPackageCard> {
    override fun apply(it: FuelPackageCardModel) = it.toDomain()
}

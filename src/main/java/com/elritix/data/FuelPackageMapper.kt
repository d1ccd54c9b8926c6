/*
 * RxJava Function converting a FuelPackageModel into FuelPackage through the imported
 * toFuelPackage extension.
 */
package com.elritix.data

import app.data.mapper.toFuelPackage as toDomain
import app.book.model.FuelPackage
import com.elritix.data.network.model.FuelPackageModel
import io.reactivex.functions.Function

object FuelPackageMapper : Function<FuelPackageModel, FuelPackage> {
    override fun apply(it: FuelPackageModel) = it.toDomain()
}

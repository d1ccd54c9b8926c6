package com.elritix.data

import app.book.data.mapper.toDomain
import app.book.model.FuelPackage
import com.elritix.data.network.model.FuelPackageModel
import io.reactivex.functions.Function

object FuelPackageMapper : Function<FuelPackageModel, FuelPackage> {
    override fun apply(it: FuelPackageModel) = it.toDomain()
}

package com.elritix.data

import app.book.data.mapper.toDomain
import app.book.model.CouponPopup
import com.elritix.data.network.model.CouponPopupModel
import io.reactivex.functions.Function

object CouponPopupMapper : Function<CouponPopupModel, CouponPopup> {
    override fun apply(it: CouponPopupModel) = it.toDomain()
}

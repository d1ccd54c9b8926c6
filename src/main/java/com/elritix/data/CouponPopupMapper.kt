/*
 * RxJava Function converting a CouponPopupModel to CouponPopup via the imported toCouponPopup
 * extension.
 */
package com.elritix.data

import app.data.mapper.toCouponPopup as toDomain
import app.book.model.CouponPopup
import com.elritix.data.network.model.CouponPopupModel
import io.reactivex.functions.Function

object CouponPopupMapper : Function<CouponPopupModel, CouponPopup> {
    override fun apply(it: CouponPopupModel) = it.toDomain()
}

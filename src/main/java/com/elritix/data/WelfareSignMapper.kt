/*
 * RxJava Function converting a WelfareSignModel to WelfareSign through the imported toWelfareSign
 * extension.
 */
package com.elritix.data

import app.data.mapper.toWelfareSign as toDomain
import app.book.model.WelfareSign
import com.elritix.data.network.model.WelfareSignModel
import io.reactivex.functions.Function

object WelfareSignMapper : Function<WelfareSignModel, WelfareSign> {
    override fun apply(it: WelfareSignModel) = it.toDomain()
}

/*
 * RxJava Function converting a DialogRecommendModel into DialogRecommend through the imported
 * toDialogRecommend extension function.
 */
package com.elritix.data

import app.data.mapper.toDialogRecommend as toDomain
import app.book.model.DialogRecommend
import com.elritix.data.network.model.DialogRecommendModel
import io.reactivex.functions.Function

object DialogRecommendMapper : Function<DialogRecommendModel, DialogRecommend> {
    override fun apply(it: DialogRecommendModel) = it.toDomain()
}

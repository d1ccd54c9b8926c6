/*
 * RxJava Function that turns a BenefitsModel into the domain Benefits by calling the imported
 * toBenefits extension.
 */
package com.elritix.data

import app.data.mapper.toBenefits as toDomain
import app.book.model.Benefits
import com.elritix.data.network.model.BenefitsModel
import io.reactivex.functions.Function

object BenefitsMapper : Function<BenefitsModel, Benefits> {

    override fun apply(it: BenefitsModel): Benefits {
        return it.toDomain()
    }
}

/*
 * Adapts the benefits card list response to RxJava's Function interface so it can be passed to
 * Single.map, delegating to the imported toBenefitsCardGroup extension.
 */
package com.elritix.data

import app.data.mapper.toBenefitsCardGroup as toDomain
import app.book.model.BenefitsCard
import app.book.model.BenefitsCardList
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import io.reactivex.functions.Function

object BenefitsCardListMapper :
    Function<BenefitsCardListModel<BenefitsCardModel>, BenefitsCardList<BenefitsCard>> {
    override fun apply(it: BenefitsCardListModel<BenefitsCardModel>): BenefitsCardList<BenefitsCard> {
        return it.toDomain()
    }
}

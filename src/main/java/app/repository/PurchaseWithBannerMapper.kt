/*
 * Builds a PurchaseWithBanner from the network model. The data and vip lists are converted item by
 * item with toPurchaseProduct, so empty lists stay empty. Banner, style and top are nullable and
 * stay null when the model lacks them.
 */
package app.repository

import app.book.model.PurchaseWithBanner
import app.data.mapper.toLinkBanner
import app.data.mapper.toLinkStyle
import app.data.mapper.toLinkTop
import app.data.mapper.toPurchaseProduct
import com.elritix.data.network.model.PurchaseWithBannerModel
import io.reactivex.functions.Function

object PurchaseWithBannerMapper : Function<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun apply(it: PurchaseWithBannerModel): PurchaseWithBanner {
        return PurchaseWithBanner(
            it.data.map { it.toPurchaseProduct() },
            it.vip.map { it.toPurchaseProduct() },
            it.banner?.toLinkBanner(),
            it.style?.toLinkStyle(),
            it.top?.toLinkTop()
        )
    }
}

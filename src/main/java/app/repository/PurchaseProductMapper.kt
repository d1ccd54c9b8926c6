/*
 * Maps a PurchaseProductModel to a domain PurchaseProduct through toPurchaseProduct;
 * PaymentRepository.getReaderQuickProduct uses it for its single product.
 */
package app.repository

import app.data.mapper.toPurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.functions.Function

object PurchaseProductMapper : Function<PurchaseProductModel, PurchaseProduct> {
    override fun apply(it: PurchaseProductModel): PurchaseProduct {
        return it.toPurchaseProduct()
    }

}

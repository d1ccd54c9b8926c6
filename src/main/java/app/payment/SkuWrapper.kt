/*
 * Pairs a backend purchase product with its store SKU, which may be null.
 */
package app.payment

import app.payment.model.SkuItem
import com.elritix.domain.model.PurchaseProduct

data class SkuWrapper(val product: PurchaseProduct, val sku: SkuItem?)

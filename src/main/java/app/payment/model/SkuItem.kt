/*
 * Mutable holder for a product's id, currency, price text and microsPrice, filled by property
 * assignment after construction; equality and hashing compare all four fields.
 */
package app.payment.model

/**
 * Product information.
 */
class SkuItem {

    var skuId: String = ""

    var currency: String? = null

    var price: String? = null

    /**
     * Defaults to 0, so two unfilled items with an empty id and null strings compare equal.
     */
    var microsPrice: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuItem) return false

        if (skuId != other.skuId) return false
        if (currency != other.currency) return false
        if (price != other.price) return false
        return microsPrice == other.microsPrice
    }

    override fun hashCode(): Int {
        var result = skuId?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + microsPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "SkuItem(id=$skuId, currency=$currency, price=$price, microsPrice=$microsPrice)"
    }
}

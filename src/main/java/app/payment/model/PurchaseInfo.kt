/*
 * Holds one purchase's SKU, token, order id and channel, plus an acknowledged flag that defaults
 * to true; equality and hashing cover all five fields.
 */
package app.payment.model

class PurchaseInfo(val skuId: String, val purchaseToken: String, val orderId: String, val channel: String, val acknowledged: Boolean = true) {

    /**
     * Two instances match only if every field matches, so a differing acknowledged flag makes
     * otherwise identical purchases unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseInfo) return false

        if (skuId != other.skuId) return false
        if (purchaseToken != other.purchaseToken) return false
        if (orderId != other.orderId) return false
        if (channel != other.channel) return false
        return acknowledged == other.acknowledged
    }

    override fun hashCode(): Int {
        var result = skuId.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + (if (acknowledged) 1 else 0)
        return result
    }

    /**
     * The label isAcknowledge differs from the property name acknowledged.
     */
    override fun toString(): String {
        return "PurchaseInfo(skuId=$skuId, purchaseToken=$purchaseToken, orderId=$orderId, " +
                "channel=$channel, isAcknowledge=$acknowledged)"
    }
}

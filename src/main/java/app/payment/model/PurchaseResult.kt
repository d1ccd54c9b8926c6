/*
 * Reports the outcome of a purchase attempt for one SKU. The constructor and factories are
 * internal, so code outside the module can only read results. Each factory fixes the ActionStatus,
 * and equality, hashing and text cover status, SKU, purchase info and error message.
 */
package app.payment.model

import group.deny.platform_api.payment.model.ActionStatus

/**
 * Product purchase data result.
 *
 * @param skuId Product ID.
 * @param purchaseInfo Purchase information.
 */
class PurchaseResult internal constructor(val status: ActionStatus, val skuId: String,
                                          val purchaseInfo: PurchaseInfo? = null, val errorMsg: String? = null) {

    /**
     * Only success attaches a PurchaseInfo and only failure sets errorMsg; owned and cancelled
     * results leave both null.
     */
    companion object {

        internal fun success(productId: String, purchaseInfo: PurchaseInfo): PurchaseResult {
            return PurchaseResult(ActionStatus.SUCCESS, productId, purchaseInfo)
        }

        internal fun productOwned(productId: String): PurchaseResult {
            return PurchaseResult(ActionStatus.PRODUCT_OWNED, productId)
        }

        internal fun userCancelled(productId: String): PurchaseResult {
            return PurchaseResult(ActionStatus.USER_CANCEL, productId)
        }

        /**
         * Any error maps to UNKNOWN_ERROR; errorMsg may be null, and two null-message failures for
         * the same SKU then compare equal.
         */
        internal fun failure(productId: String, errorMsg: String?): PurchaseResult {
            return PurchaseResult(ActionStatus.UNKNOWN_ERROR, productId, errorMsg = errorMsg)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseResult) return false

        if (status != other.status) return false
        if (skuId != other.skuId) return false
        if (purchaseInfo != other.purchaseInfo) return false
        return errorMsg == other.errorMsg
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + skuId.hashCode()
        result = 31 * result + (purchaseInfo?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchaseResult(status=$status, skuId=$skuId, purchaseInfo=$purchaseInfo, errorMsg=$errorMsg)"
    }
}

/*
 * Receives payment events; implementers must handle purchase results and purchase updates, while
 * acknowledgement, subscription-restore and disconnect callbacks default to doing nothing.
 */
package app.payment2

import app.payment.model.AcknowledgeResult
import app.payment.model.PurchaseInfo
import app.payment.model.PurchaseResult

interface PaymentListener {

    fun onAcknowledgeResult(acknowledgeResult: AcknowledgeResult) { }

    fun onPurchaseResult(purchaseResult: PurchaseResult)

    fun onPurchasesUpdated(purchases: List<PurchaseInfo>)

    fun onSubsRestored(restoreSubsSkus: List<PurchaseInfo>) { }

    fun onDisconnected() { }
}

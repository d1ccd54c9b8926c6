/*
 * Declares one callback that reports an order id, a numeric result and a message.
 */
package app.ui.skus

interface ResultCallback {

    fun deliver(orderId: String, result: Int, message: String)
}

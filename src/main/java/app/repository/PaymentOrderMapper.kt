/*
 * Converts a PaymentOrderModel into a domain PaymentOrder through toPaymentOrder;
 * PaymentRepository.createOrder applies it after saving the order locally.
 */
package app.repository

import app.book.model.PaymentOrder
import app.data.mapper.toPaymentOrder
import com.elritix.data.network.model.PaymentOrderModel
import io.reactivex.functions.Function

object PaymentOrderMapper : Function<PaymentOrderModel, PaymentOrder> {
    override fun apply(it: PaymentOrderModel): PaymentOrder {
        return it.toPaymentOrder()
    }

}

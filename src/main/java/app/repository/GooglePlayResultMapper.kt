/*
 * Stateless RxJava Function that maps a PaymentResultModel to a domain PaymentResult;
 * PaymentRepository.completeGooglePlay applies it after the server accepts a purchase.
 */
package app.repository

import app.book.model.PaymentResult
import app.data.mapper.toPaymentResult
import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.functions.Function

object GooglePlayResultMapper : Function<PaymentResultModel, PaymentResult> {
    override fun apply(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }

}

/*
 * Same conversion as the Google Play mapper, PaymentResultModel to PaymentResult through
 * toPaymentResult, applied by PaymentRepository.completeHuaWei after the server reply.
 */
package app.repository

import app.book.model.PaymentResult
import app.data.mapper.toPaymentResult
import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.functions.Function

object HuaweiResultMapper : Function<PaymentResultModel, PaymentResult> {
    override fun apply(it: PaymentResultModel): PaymentResult {
        return it.toPaymentResult()
    }

}

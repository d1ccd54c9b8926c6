/*
 * Maps a PaymentChannelsModel from the network into a domain PaymentChannels through
 * toPaymentChannels; PaymentRepository.getPaymentProducts applies it.
 */
package app.repository

import app.book.model.PaymentChannels
import app.data.mapper.toPaymentChannels
import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.functions.Function

object PaymentChannelsMapper : Function<PaymentChannelsModel, PaymentChannels> {
    override fun apply(it: PaymentChannelsModel): PaymentChannels {
        return it.toPaymentChannels()
    }

}

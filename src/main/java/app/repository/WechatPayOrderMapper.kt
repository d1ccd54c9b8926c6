/*
 * Converts a WechatPayModel into the PayParamsHolder the client needs, through toWechatPay, for
 * PayOrderRepository.getPurchaseRecord.
 */
package app.repository

import app.book.model.PayParamsHolder
import app.data.mapper.toWechatPay
import com.elritix.data.network.model.WechatPayModel
import io.reactivex.functions.Function

object WechatPayOrderMapper : Function<WechatPayModel, PayParamsHolder> {
    override fun apply(t: WechatPayModel): PayParamsHolder {
        return t.toWechatPay()
    }
}

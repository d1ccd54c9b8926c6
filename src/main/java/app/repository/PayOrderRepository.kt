/*
 * Creates WeChat and AliPay orders through the remote store and maps each reply for the client.
 * The WeChat reply becomes a PayParamsHolder, and the AliPay reply becomes a bare order string.
 * Each Single passes through the shared error transformer before mapping, and nothing is saved
 * locally.
 */
package app.repository

import app.api.PurchaseRecordService
import app.book.model.PayParamsHolder
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import io.reactivex.Single

class PayOrderRepository(private val store: CoreStore) : PurchaseRecordService {
    override fun getPurchaseRecord(productId: String, type: Int): Single<PayParamsHolder> {
        return store.remote.createWechatOrder(productId, type)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(
                WechatPayOrderMapper
            )
    }

    /**
     * Creates an AliPay order: id and type go unchanged to createAliPayOrder, and only the order
     * string of the reply is emitted.
     */
    override fun getPurchaseToken(id: String, type: Int): Single<String> {
        return store.remote.createAliPayOrder(id, type)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(AliPayOrderMapper)
    }

}

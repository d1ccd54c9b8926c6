package app.api

import app.book.model.PayParamsHolder
import k.a.u_2

/** 购买记录服务 */
interface PurchaseRecordService {

    /**
     * Takes the same (String, Int) parameters as getPurchaseToken.
     */
    fun getPurchaseRecord(id: String, bookId: Int): u_2<PayParamsHolder>
    fun getPurchaseToken(id: String, bookId: Int): u_2<String>
}

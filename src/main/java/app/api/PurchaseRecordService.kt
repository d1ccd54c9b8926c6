/*
 * Declares two lookups, each keyed by a String id and an Int bookId and each emitting once through
 * Single.
 */
package app.api

import app.book.model.PayParamsHolder
import io.reactivex.Single

/** 购买记录服务 */
interface PurchaseRecordService {

    fun getPurchaseRecord(id: String, bookId: Int): Single<PayParamsHolder>
    fun getPurchaseToken(id: String, bookId: Int): Single<String>
}

/*
 * Declares three reads that each emit once through Single; only getReadRecord takes an argument, a
 * String key.
 */
package app.api

import app.book.model.StoreRecommend
import app.book.model.UserVIPRecharge
import app.book.model.UserVipOwner
import io.reactivex.Single

/** 阅读/消费记录服务 */
interface ReadRecordService {
    fun getReadRecord(key: String): Single<List<UserVIPRecharge>>

    fun getReadHistory(): Single<List<StoreRecommend>>

    fun getReadSummary(): Single<UserVipOwner>
}

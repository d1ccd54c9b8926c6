package app.api

import app.book.model.StoreRecommend
import app.book.model.UserVIPRecharge
import app.book.model.UserVipOwner
import k.a.u_2

/** 阅读/消费记录服务 */
interface ReadRecordService {
    /**
     * key is a String, and the result is a list of UserVIPRecharge.
     */
    fun getReadRecord(key: String): u_2<List<UserVIPRecharge>>

    fun getReadHistory(): u_2<List<StoreRecommend>>

    fun getReadSummary(): u_2<UserVipOwner>
}

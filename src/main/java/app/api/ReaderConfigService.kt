package app.api

import app.book.model.AdConfig
import app.book.model.AdsMap
import k.a.u_2

/** 阅读器配置服务 */
interface ReaderConfigService {

    fun setConfig(key: String)
    fun getConfigList(): k.a.f_2<List<AdConfig>>
    /**
     * Returns a plain Long directly instead of through u_2 or f_2.
     */
    fun getLastSyncTime(): Long
    /**
     * The settings come back wrapped in u_2, unlike getLastSyncTime.
     */
    fun getUserSettings(): u_2<AdsMap>
}

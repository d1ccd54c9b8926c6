package app.api

import app.book.model.AdConfig
import app.book.model.AdsMap
import io.reactivex.Single

/** 阅读器配置服务 */
interface ReaderConfigService {

    fun setConfig(key: String)
    fun getConfigList(): io.reactivex.Flowable<List<AdConfig>>
    /**
     * Returns a plain Long directly instead of through Single or Flowable.
     */
    fun getLastSyncTime(): Long
    /**
     * The settings come back wrapped in Single, unlike getLastSyncTime.
     */
    fun getUserSettings(): Single<AdsMap>
}

/*
 * Serves ad configuration for the current user by combining the local store, preferences and the
 * remote service, all keyed by store.getUserId(). getUserSettings fetches the remote configs, maps
 * them to an AdsMap, records the refresh time and syncs the local copy. getConfigList streams that
 * local copy as AdConfig lists, so it reflects each successful sync.
 */
package app.repository

import app.api.ReaderConfigService
import app.book.model.AdConfig
import app.book.model.AdsMap
import app.data.entity.AdsConfigEntity
import app.data.mapper.toAdsConfigs
import app.data.mapper.toDomainBookShelf
import com.elritix.data.CoreStore
import com.elritix.data.network.model.AdsConfigsModel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class ConfigRepository(
    private val store: CoreStore
) : ReaderConfigService {

    override fun setConfig(page: String) {
        store.getLocal().saveAdPage(store.getUserId(), page)
    }

    override fun getConfigList(): Flowable<List<AdConfig>> =
        store.getLocal().observeAds(store.getUserId())
            .map(ItemMapper)

    override fun getLastSyncTime(): Long = store.getPreferences().loadAdsConfigUpdateTime(store.getUserId())

    fun setLastRefreshTime(time: Long) {
        store.getPreferences().saveAdsConfigUpdateTime(store.getUserId(), time)
    }

    override fun getUserSettings(): Single<AdsMap> =
        store.getRemote().getAdsConfigs(store.getUserId() > 0).map(AdsConfigMapper)
            .doOnSuccess { config ->
                setLastRefreshTime(System.currentTimeMillis())
                store.getLocal().syncAdsConfig(config, store.getUserId())
            }
            .doOnError {
                store.getLocal().clearEmptyAds(store.getUserId())
            }

    object AdsConfigMapper : Function<AdsConfigsModel, AdsMap> {
        override fun apply(source: AdsConfigsModel): AdsMap = source.toAdsConfigs()
    }

    object ItemMapper : Function<List<AdsConfigEntity>, List<AdConfig>> {
        override fun apply(source: List<AdsConfigEntity>): List<AdConfig> = source.map {
            it.toDomainBookShelf()
        }
    }
}

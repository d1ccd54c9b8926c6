/*
 * Serves the ads config straight from the cache. When the cached copy has outlived the refresh
 * interval or has a zero update time, it starts a background remote fetch that saves the result
 * and emits the key.
 */
package com.elritix.data

import app.reactive.EventCache
import app.repository.SettingsRepository
import app.data.mapper.toAdsConfig
import app.book.model.AdsConfig

internal class AdsConfigLoader(
    private val settingsRepository: SettingsRepository,
    private val key: String
) : () -> AdsConfig {
    override fun invoke(): AdsConfig {
        val (time, model) = settingsRepository.store.cacheStore.loadAdsConfig()

        if (time + settingsRepository.refreshIntervalMillis < System.currentTimeMillis() ||
            model.updateTime == 0) {
            settingsRepository.store.remote.getAdsConfig()
                .doOnSuccess {
                    settingsRepository.store.cacheStore.saveAdsConfig(it)
                    EventCache.emit(key)
                }
                .subscribe()

        }
        // The stale cached model is returned even while a refresh runs; the fetched config goes to
        // the cache, not into this value.
        return model.toAdsConfig()
    }
}

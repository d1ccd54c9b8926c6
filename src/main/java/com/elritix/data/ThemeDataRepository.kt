/*
 * Serves cached theme configurations as a stream and refreshes them from the remote source when
 * they are stale. The stream under "theme_config" reads the cache. The refresh saves new configs
 * and then emits that same key, so subscribers reload. The refresh is deferred, so the staleness
 * check runs at subscribe time on the io scheduler.
 */
package com.elritix.data

import android.text.format.DateUtils
import app.api.NoticeService
import app.book.model.ThemeConfig
import app.data.mapper.toThemeConfig
import app.reactive.EventCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ThemeDataRepository(
    private val coreStore: CoreStore
) : NoticeService {

    /**
     * Only the second element of the cached pair, the config list, is mapped. The timestamp is not
     * used here.
     */
    override fun getNoticeList(): Flowable<List<ThemeConfig>> =
        EventCache.getOrCreate("theme_config") {
            coreStore.cache.loadThemeConfigs().second.map { it.toThemeConfig() }
        }

    override fun clearNotice(): Completable {
        // The expiration is 1,800,000 ms. A config saved at 09:00 today counts as stale on any
        // call after 09:30.
        val expiration = TimeUnit.MINUTES.toMillis(30)
        return Completable.defer {
            val (ts, _) = coreStore.cache.loadThemeConfigs()
            // Refetch when the cached config is missing, older than the expiration or not from today
            if (ts == 0L || System.currentTimeMillis() - ts > expiration || !DateUtils.isToday(ts)) {
                coreStore.getRemote().getThemeConfigs().doOnSuccess {
                    coreStore.cache.saveThemeConfigs(it)
                    // This runs after the save so the stream in getNoticeList reads the fresh
                    // cache.
                    EventCache.emit("theme_config")
                }.ignoreElement()
            } else Completable.complete()
        }.subscribeOn(Schedulers.io())
    }
}

/*
 * Supplies the quick activity map as a function object, reading it from the repository cache for
 * the current section. When that copy is stale, it starts a background fetch that saves the result
 * and emits "act_quick". It returns only activities running at call time.
 */
package com.elritix.data

import app.reactive.EventCache
import app.data.mapper.toQuickActivityMap
import app.book.model.ActQuickMap as QuickMap

/**
 * 活动快速提供器 - 封装活动快速数据的获取和缓存逻辑
 */
internal class ActQuickProvider(private val repository: BenefitsDataRepository) :
    () -> QuickMap {
    override fun invoke(): QuickMap {
        val (savedAt, cached) = repository.coreStore.cache.loadActQuick(repository.coreStore.currentSection())
        // The comparison is strict: a copy saved at T still skips the refresh at T+1,800,000 ms,
        // and the cached copy is returned either way.
        if (savedAt + repository.cacheExpiryMillis < System.currentTimeMillis()) {
            repository.coreStore.getRemote().getActQuickMap()
                .doOnSuccess {
                    repository.coreStore.cache.saveActQuick(
                        System.currentTimeMillis(),
                        repository.coreStore.currentSection(),
                        it
                    )
                    EventCache.emit("act_quick")
                }
                .subscribe()
        }

        // Times are in seconds, so a startTime of 1,700 is compared as 1,700,000 ms; both bounds
        // are exclusive.
        return cached.copy(
            collection = cached.collection.filterValues {
                (it.startTime * 1000L) < System.currentTimeMillis() && it.endTime * 1000L > System.currentTimeMillis()
            }.toMap()
        ).toQuickActivityMap()
    }
}

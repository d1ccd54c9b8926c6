/*
 * Both calls go straight to EventCache. The key string is the only link between a writer calling
 * update and readers holding an observe stream, so both sides must pass exactly the same key.
 */
package app.core.common.cache

import app.reactive.EventCache
import io.reactivex.Flowable

/**
 * Keyed change notifications for cached values: [observe] re-reads the value on subscription and
 * after every [update] of the same key. Backed by [EventCache].
 */
object RxCache {

    fun update(key: String) {
        EventCache.emit(key)
    }

    /** A null result is skipped, so an observer sees only present values. */
    fun <T> observe(key: String, callable: () -> T): Flowable<T> =
        EventCache.getOrCreate(key, callable)
}

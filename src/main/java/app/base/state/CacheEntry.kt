/*
 * Tracks a cached item's loading state and load time, judging freshness against a 50-minute window
 * on the monotonic elapsedRealtime clock.
 */
package app.base.state

import android.os.SystemClock
import com.lanmevia.i18n.app.ads.LoadingState
import java.util.concurrent.TimeUnit

abstract class CacheEntry(id: String, var state: LoadingState, val loadedAt: Long) {
    fun isLoaded(): Boolean = SystemClock.elapsedRealtime() - loadedAt <= TimeUnit.MINUTES.toMillis(50) && state == LoadingState.LOADED
    /**
     * A LOADING entry under 50 minutes old is neither loaded nor expired.
     */
    fun isExpired(): Boolean = SystemClock.elapsedRealtime() - loadedAt > TimeUnit.MINUTES.toMillis(50) || state == LoadingState.FAILED

    class LoadingEntry(id: String) : CacheEntry(id, LoadingState.LOADING, SystemClock.elapsedRealtime())
}

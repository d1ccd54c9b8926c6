/*
 * trackAdd has an empty body, so every call has no effect.
 */
package app.tracker.shelf.event

/**
 * Stand-in for the shelf event tracker, like analytics.Analytics: the calls are accepted and
 * nothing is sent.
 */
object ShelfEventTracker {
    @JvmStatic
    fun trackAdd() {
    }
}

/*
 * A plain enum of three constants, with no fields or methods.
 */
package com.lanmevia.i18n.app.ads

/** Load state of a cached ad entry ([app.base.state.CacheEntry]). */
enum class LoadingState {
    LOADING,
    LOADED,
    FAILED
}

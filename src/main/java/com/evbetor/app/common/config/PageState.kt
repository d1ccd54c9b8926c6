/*
 * Constants only with no behaviour; ordinal follows declaration order: LOADING, COMPLETE, EMPTY,
 * ERROR.
 */
package com.evbetor.app.common.config

/** Load state of a paged list screen. */
enum class PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    ERROR
}

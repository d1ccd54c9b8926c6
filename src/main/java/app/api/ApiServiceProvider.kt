/*
 * @JvmField lets Java read this shared constant as a static field with no getter.
 */
package app.api

import com.squareup.otto.ThreadEnforcer

/**
 * The thread rule of the app-wide event bus ([ApiClient]): events may be posted from any thread.
 */
object ApiServiceProvider {
    @JvmField
    val apiService: ThreadEnforcer = ThreadEnforcer.ANY
}

/*
 * Wraps a lambda as a global-layout listener, running it on each callback.
 */
package app.util

import android.view.ViewTreeObserver

class LayoutListener(
    private val listener: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        listener.invoke()
    }
}

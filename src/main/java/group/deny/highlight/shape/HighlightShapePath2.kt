/*
 * A shared no-argument factory that returns a new, empty Path on each call.
 */
package group.deny.highlight.shape

import android.graphics.Path

object HighlightShapePath2 : () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}

/*
 * A no-argument callback that hands its stored Unsupported value to Unsupported.failWith.
 */
package group.deny.highlight

import app.support.Unsupported

class HighlightImplShowLambda(private val unsupported: Unsupported): () -> Unit {
    override fun invoke() {
        return Unsupported.failWith(unsupported)
    }
}

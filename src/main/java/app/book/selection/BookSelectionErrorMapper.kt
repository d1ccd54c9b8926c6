/*
 * Converts any Throwable into a BookSelectionState.Error carrying the code and description from
 * resolveError.
 */
package app.book.selection

import app.error.resolveError
import io.reactivex.functions.Function

object BookSelectionErrorMapper : Function<Throwable, BookSelectionState> {
    override fun apply(t: Throwable): BookSelectionState {
        return BookSelectionState.Error(t.resolveError().code, t.resolveError().desc)
    }
}

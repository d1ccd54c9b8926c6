package app.book.selection

import app.error.resolveError
import k.a.e0.j_2

object BookSelectionErrorMapper : j_2<Throwable, BookSelectionState> {
    /**
     * Any failure becomes an Error state with the resolved code and description.
     */
    override fun apply(t: Throwable): BookSelectionState {
        return BookSelectionState.Error(t.resolveError().code, t.resolveError().desc)
    }
}

package app.book.store

import app.error.resolveError
import io.reactivex.functions.Function

/**
 * Map all errors thrown on fetching [StoreRecommend] to [PageState2]
 * that indicates error status
 */
internal object StoreErrorMapper : Function<Throwable, PageState2> {
    /**
     * Any failure becomes an Error state carrying the resolved code and description.
     */
    override fun apply(it: Throwable): PageState2 {
        return PageState2.Error(it.resolveError().code, it.resolveError().desc)
    }
}

/*
 * Converts any Throwable into an error Resource for a paginated search result, using the code and
 * description from resolveError.
 */
package app.book.store

import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.error.resolveError
import app.resource.Resource
import io.reactivex.functions.Function

object SearchErrorMapper : Function<Throwable, Resource<TotalPagination<SearchBook>>> {
    override fun apply(t: Throwable): Resource<TotalPagination<SearchBook>> {
        return Resource.error<TotalPagination<SearchBook>>(t.resolveError().code, t.resolveError().desc)
    }
}

package app.bind

import app.book.model.BindAccount
import app.error.resolveError
import app.resource.Resource
import io.reactivex.functions.Function

/**
 * Turns a refresh failure into Resource.error using resolveError's code and desc.
 */
object RefreshErrorMapper : Function<Throwable, Resource<BindAccount>> {
    override fun apply(throwable: Throwable) =
        Resource.error<BindAccount>(resolveError(throwable).code, resolveError(throwable).desc)
}

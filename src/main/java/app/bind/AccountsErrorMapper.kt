package app.bind

import app.book.model.BindAccount
import app.error.resolveError
import app.resource.Resource
import io.reactivex.functions.Function

/**
 * Maps a loading failure to Resource.error with resolveError's code and desc.
 */
object AccountsErrorMapper : Function<Throwable, Resource<BindAccount>> {
    override fun apply(throwable: Throwable) =
        Resource.error<BindAccount>(resolveError(throwable).code, resolveError(throwable).desc)
}

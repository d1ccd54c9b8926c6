package app.bind

import app.book.model.BindAccount
import app.resource.Resource
import io.reactivex.functions.Function

/**
 * Wraps the loaded BindAccount in a success Resource, passed through unchanged.
 */
object AccountsSuccessMapper : Function<BindAccount, Resource<BindAccount>> {
    override fun apply(data: BindAccount) = Resource.success(data)
}

package app.bind

import app.book.model.BindAccount
import app.resource.Resource
import io.reactivex.functions.Function

/**
 * Wraps a refreshed BindAccount in a success Resource with no other change.
 */
object RefreshSuccessMapper : Function<BindAccount, Resource<BindAccount>> {
    override fun apply(account: BindAccount) =
        Resource.success(account)
}

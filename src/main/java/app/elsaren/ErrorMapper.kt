/*
 * Turns any fetch error into an error resource carrying the code and description that resolveError
 * derives from the throwable.
 */
package app.elsaren

import app.book.model.ActAllList as ActivityList
import app.error.resolveError
import app.resource.Resource
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, Resource<ActivityList>> {

    override fun apply(throwable: Throwable): Resource<ActivityList> {
        return Resource.ResourceCreator.error(
            resolveError(throwable).code,
            resolveError(throwable).desc,
        )
    }
}

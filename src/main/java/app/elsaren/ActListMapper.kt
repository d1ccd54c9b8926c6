/*
 * Wraps each fetched activity page in a resource state for the presenter's stream.
 */
package app.elsaren

import app.book.model.ActAllList as ActivityList
import app.resource.Resource
import io.reactivex.functions.Function

object ActListMapper : Function<ActivityList, Resource<ActivityList>> {

    override fun apply(noval: ActivityList): Resource<ActivityList> {
        // Null or empty lists become loading rather than success.
        return if (!noval.list.isNullOrEmpty()) {
            Resource.ResourceCreator.success(noval)
        } else Resource.ResourceCreator.loading()
    }

}

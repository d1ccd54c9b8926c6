/*
 * Lets an RxJava map step turn network pop action models into domain objects, keyed as before.
 */
package app.useraction

import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.useraction.mapper.toPopActionDomain
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.functions.Function

internal object UserActionPopMapMapper : Function<Map<String, UserActionPopActionDetailModel>, MutableMap<String, UserActionPopDetail>> {

    override fun apply(
        t: Map<String, UserActionPopActionDetailModel>
    ): MutableMap<String, UserActionPopDetail> {
        // Iteration order is kept; an empty map yields a new empty mutable map.
        return t.mapValues { it.value.toPopActionDomain() }.toMutableMap()
    }
}

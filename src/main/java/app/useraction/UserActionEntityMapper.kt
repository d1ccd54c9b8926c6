/*
 * Wraps the entity-to-domain conversion, which copies id and showTime, in a stateless RxJava
 * Function used by observeShowTime's map.
 */
package app.useraction

import app.popup.model.UserActionDialogTime
import app.useraction.mapper.toDomain
import app.useraction.store.entity.UserActionDialogTimeEntity
import io.reactivex.functions.Function

internal object UserActionEntityMapper :
    Function<UserActionDialogTimeEntity, UserActionDialogTime> {

    override fun apply(t: UserActionDialogTimeEntity): UserActionDialogTime = t.toDomain()
}

/*
 * Wraps the toDialogDomain conversion in a stateless RxJava Function so the repository can pass
 * this single object to map.
 */
package app.useraction

import app.popup.model.UserActionDialogData
import app.useraction.mapper.toDialogDomain
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import io.reactivex.functions.Function

internal object UserActionDialogMapper : Function<UserActionDialogDataModel, UserActionDialogData> {

    override fun apply(t: UserActionDialogDataModel): UserActionDialogData = t.toDialogDomain()
}

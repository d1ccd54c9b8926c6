/*
 * Contract for popup data: Single loaders for named action details and dialog data, an enable
 * switch, and per-id show times to observe or save.
 */
package app.popup

import app.popup.model.UserActionDialogData
import app.popup.model.UserActionDialogTime
import app.popup.model.UserActionPopActionDetail
import io.reactivex.Flowable
import io.reactivex.Single

interface PopupApi {
    fun loadActions(name: String): Single<Map<String, UserActionPopActionDetail>>

    fun loadDialogData(): Single<UserActionDialogData>

    fun setPopupEnabled(enable: Boolean)

    fun observeShowTime(id: Int): Flowable<UserActionDialogTime>

    fun saveShowTime(id: Int)
}

/*
 * Maps a popup detail's showType to a dialog, each of 1 to 6 to a fixed class and anything else to
 * null, and passes the page name on as the event id.
 */
package app.dialog2

import android.content.Context
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import com.evbetor.app.view.manager.DialogType4
import com.evbetor.app.view.manager.DialogType6

class DialogFactory {
    fun createDialog(context: Context, detail: UserActionPopDetail, page : String): DialogController? {
        val typeDialog: DialogController? = when (detail.showType) {
            1 -> UserActionType1Dialog(context)
            2 -> UserActionType2Dialog(context)
            3 -> UserActionType3Dialog(context)
            4 -> DialogType4(context)
            5 -> UserActionType5Dialog(context)
            6 -> DialogType6()
            else -> null
        }
        // Skipped when no type matched.
        typeDialog?.setEventId(page)
        return typeDialog
    }
}

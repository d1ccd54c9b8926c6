/*
 * Process-wide mutable slot for one dialog data instance, null until assigned.
 */
package app.holder

import app.popup.model.UserActionDialogData

object SharedHolder {

    var store: UserActionDialogData? = null
}

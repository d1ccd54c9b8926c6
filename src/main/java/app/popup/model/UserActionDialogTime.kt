/*
 * Mutable pair of a popup id and its recorded show time.
 */
package app.popup.model

data class UserActionDialogTime(
        var id: Int,
        var showTime: Int
)

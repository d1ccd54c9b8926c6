/*
 * Popup dialog payload: an expiry time plus popups keyed by string.
 */
package app.popup.model

data class UserActionDialogData(
        val expireTime: Int,
        val pops: Map<String, UserActionPop>
)

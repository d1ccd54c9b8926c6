/*
 * Holds one account row: a drawable icon, sns, its id, nickname and a bound flag.
 */
package app.bind

import androidx.annotation.DrawableRes

data class BindModel(
    @DrawableRes val iconRes: Int,
    val sns: String,
    val snsId: String,
    val snsNick: String,
    val bind: Boolean
)

/*
 * One sign-in day: premium, final premium, status, icon, date and activity flag.
 */
package app.book.model

data class WelfareSignItem(
    val signedDay: Int,
    val premium: Int,
    val finalPremium: Int,
    val status: String,
    val iconUrl: String,
    val inActivity: Boolean,
    val date: String
)

/*
 * Carries badge state: whether to show it, its message and unread count.
 */
package app.book.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int
)

/*
 * One message category with a show flag, unread count and checked value.
 */
package app.book.model

data class MessageTypeList(
    val type: Int,
    val name: String,
    val show: Boolean,
    val unreadNum: Int,
    val checked: Int
)

/*
 * Single message entry with text, type and status, with addTime stored as Long.
 */
package app.book.model

data class NewMessage(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val platform: Int,
    val addTime: Long,
    val type: Int,
    val status: Int
)

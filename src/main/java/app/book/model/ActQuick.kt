/*
 * Immutable value record; equality and copies come from its seven constructor properties.
 */
package app.book.model

data class ActQuick(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val action: String,
    val startTime: Int,
    val endTime: Int
)

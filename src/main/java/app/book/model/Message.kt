/*
 * Code and desc pair; message may be left out when constructing it.
 */
package app.book.model

data class Message(
    val code: Int,
    val desc: String,
    val message: String = ""
)

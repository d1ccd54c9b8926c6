package app.book.model

/**
 * A server reply (code, desc, message), as MessageModel.toDomain gives it; message may be omitted.
 */
data class Message2(
    val code: Int,
    val desc: String,
    val message: String = ""
)

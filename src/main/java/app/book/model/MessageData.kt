/*
 * Message types plus messages; both lists default to empty when not supplied.
 */
package app.book.model

data class MessageData(
    val typeList: List<MessageTypeList> = emptyList(),
    val list: List<NewMessage> = emptyList()
)

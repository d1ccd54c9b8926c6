/*
 * Groups a named list of DialogEvent entries; equality compares both name and list.
 */
package app.book.model

data class DialogEventList(
    val name:String,
    val eventList: List<DialogEvent>
)

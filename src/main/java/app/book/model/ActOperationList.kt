/*
 * Holds a list of ActOperation entries together with a separate integer total.
 */
package app.book.model

data class ActOperationList(
    val list: List<ActOperation>,
    val total: Int
)

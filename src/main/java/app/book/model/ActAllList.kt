/*
 * Immutable pairing of an ActAll list with an integer nextId value.
 */
package app.book.model

data class ActAllList(
    val list: List<ActAll>,
    val nextId: Int
)

/*
 * Mutable record pairing a Long id and an Int bookId with an Int op code.
 */
package app.book.model

data class ShelfOp (
                       var id: Long,
                       var bookId: Int,
                       var op: Int)

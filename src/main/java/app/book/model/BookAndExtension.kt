/*
 * Pairs a Book with its BookExtension so both travel as one value.
 */
package app.book.model

data class BookAndExtension(
    val book: Book,
    val extension: BookExtension,
)

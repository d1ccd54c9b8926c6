/*
 * Style record with background and color strings and a start–end Long range.
 */
package app.book.model

data class LinkStyle(
    val background: String,
    val color: String,
    val start: Long,
    val end: Long
)

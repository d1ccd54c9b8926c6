/*
 * Immutable data record pairing a type string with a name string.
 */
package app.book.model

data class RankName(
    val type: String,
    val name: String
)

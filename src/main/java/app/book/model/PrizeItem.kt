/*
 * Immutable prize entry: an icon, a number, a type string and a validDay Int.
 */
package app.book.model

data class PrizeItem(
    val icon: String,
    val number: Int,
    val type: String,
    val validDay: Int
)

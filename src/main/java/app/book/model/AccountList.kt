/*
 * Immutable value pairing a nick with a site string; equality compares both fields.
 */
package app.book.model

data class AccountList(
    val nick:String,
    val site: String,
)

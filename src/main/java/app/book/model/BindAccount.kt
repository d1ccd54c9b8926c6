/*
 * Wraps a list of AccountList entries in a single immutable value.
 */
package app.book.model

data class BindAccount(
    val accounts: List<AccountList>
)

/*
 * Carries a single non-null url string for a share token.
 */
package app.book.model

data class ShareTokenInfo(
    val url: String
)

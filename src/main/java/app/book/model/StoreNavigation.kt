/*
 * Holds a navigation entry's title, url, icon, app link, Int section and action.
 */
package app.book.model

data class StoreNavigation(
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val section: Int,
    val action: String
)

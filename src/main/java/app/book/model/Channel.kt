/*
 * Describes one channel by id and name, with app link and image strings.
 */
package app.book.model

data class Channel(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String
)

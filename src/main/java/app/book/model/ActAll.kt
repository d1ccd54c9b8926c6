/*
 * Immutable holder for one event entry with its times, status flags, link, login requirement and
 * image.
 */
package app.book.model

data class ActAll(
    val eventId: Int,
    val eventName: String,
    val eventDesc: String,
    val activeTime: Int,
    val expiryTime: Int,
    val eventStatus: Int,
    val fireStatus: Int,
    val url: String,
    val isNeedLogin: Boolean,
    val image: String,
)

/*
 * Read-only item pairing an adId with a display flag, refresh time and type.
 */
package app.book.model

data class AdConfigItem(
    val id: String,
    val display: Boolean,
    val refreshTime: Int,
    val adId: String,
    val type: Int
)

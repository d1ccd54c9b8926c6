/*
 * Immutable value giving a theme's title, type, Long start and end times, and image.
 */
package app.book.model

data class ThemeConfig(
    val title: String,
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val image: String,
)

package app.book.model

/**
 * One entry of the end-page choice list; width and height give the cover's aspect ratio.
 */
data class SelectedItem(
    val bookId: Int,
    val title: String,
    val desc: String,
    val cover: String,
    val readNum: Int,
    val width: Int,
    val height: Int
)

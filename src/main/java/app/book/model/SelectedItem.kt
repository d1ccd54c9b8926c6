package app.book.model

/**
 * One entry of the end-page choice list, typed from SelectedModel; width and height give the
 * cover's aspect ratio.
 */
data class SelectedItem(
    val bookId: String,
    val title: String,
    val desc: String,
    val cover: String,
    val readNum: Int,
    val width: Int,
    val height: Int
)

package app.book.model

/**
 * Same shape as Recommend2, except that data holds BookInfo rather than RecommendBook.
 */
data class Recommend(
    val name: String,
    val data: List<BookInfo>,
    val type: Int,
    val limitTime: Int,
    val id: Int
)

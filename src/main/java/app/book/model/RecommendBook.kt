package app.book.model

/**
 *  推荐书籍
 */
data class RecommendBook(
    val id: Int,
    val name: String,
    val intro: String,
    val readBookText: String,
    val cover: Image?
)

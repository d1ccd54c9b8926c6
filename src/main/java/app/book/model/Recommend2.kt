package app.book.model

/**
 *  书籍推荐组模型
 */
data class Recommend2(
    val name: String,
    val data: List<RecommendBook>,
    val type: Int,
    val limitTime: Int,
    val id: Int
)

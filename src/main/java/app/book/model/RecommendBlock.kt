/*
 * Holds one recommend block. name and id are recomputed from title and posId on every read, so a
 * copy with a new title or posId changes them too.
 */
package app.book.model

/**
 * A recommend block of books, as RecommendModel.toRecommend gives it. Screens read the title as
 * name and the position id as id.
 */
data class RecommendBlock(
    val title: String,
    val data: List<Book>,
    val type: Int,
    val limitTime: Int,
    val posId: Int
) {
    val name: String
        get() = title

    val id: Int
        get() = posId
}

/*
 * Holds one recommend group. name and id are recomputed from title and postId on every read, so a
 * copy with a new title or postId changes them too.
 */
package app.book.model

/**
 * A recommend group, as Recommend2Model.toRecommendPage gives it. Screens read the title as name
 * and the position id as id.
 */
data class RecommendGroup(
    val title: String,
    val data: List<RecommendBook>,
    val type: Int,
    val limitTime: Int,
    val postId: Int
) {
    val name: String
        get() = title

    val id: Int
        get() = postId
}

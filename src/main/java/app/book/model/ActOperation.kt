/*
 * Immutable data record with text fields, an integer time range, pop settings, and float lists
 * describing cancel and confirm rectangles.
 */
package app.book.model

data class ActOperation(
    val id: Int,
    val title: String,
    val desc: String,
    val url: String,
    val groupId: Int,
    val startTime:Int,
    val endTime: Int,
    val updateTime: Float,
    val popPosition: Int,
    val popType:Int,
    val popRelationId:Int,
    val image: String,
    val cancelRect: List<Float>,
    val confirmRect: List<Float>,
    val type: Int
)

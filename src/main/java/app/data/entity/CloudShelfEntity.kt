/*
 * Immutable shelf entry; every field must be supplied, and only cover may be null.
 */
package app.data.entity

data class CloudShelfEntity(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: ImageEntity?,
    val isGive: Int,
    val badgeText: String,
    val badgeColor: String
)

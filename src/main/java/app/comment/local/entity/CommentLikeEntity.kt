/*
 * Room row holding one comment's local like flag, keyed by comment id.
 */
package app.comment.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "comment_like")
internal data class CommentLikeEntity(
    @PrimaryKey var id: Int = 0,
    var like: Boolean = false,
)

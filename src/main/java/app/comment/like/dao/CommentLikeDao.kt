/*
 * Room access to the comment_like table, which the like store reads and writes one row at a time.
 */
package app.comment.like.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.comment.local.entity.CommentLikeEntity

@Dao
internal interface CommentLikeDao {
    /**
     * REPLACE turns a second insert for the same id into an overwrite, so changing a like never
     * conflicts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CommentLikeEntity)

    @Query("SELECT * FROM comment_like WHERE id = :id")
    fun findById(id: Int): CommentLikeEntity?
}

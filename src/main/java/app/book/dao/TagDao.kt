/*
 * Room data-access object for per-book tags, read in displayOrder.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.OptionEntity

@Dao
interface TagDao {

    /**
     * Replaces a tag that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTag(tag: OptionEntity)

    @Query("SELECT * FROM tags WHERE bookId = :bookId ORDER BY displayOrder ASC")
    fun getTags(bookId: Int): List<OptionEntity>

    /**
     * Removes all of the book's tags.
     */
    @Query("DELETE FROM tags WHERE bookId = :bookId")
    fun deleteTagsByBook(bookId: Int)

    /**
     * Sets only this tag's displayOrder, and other tags keep theirs, so two tags can end up with
     * equal positions.
     */
    @Query("UPDATE tags SET displayOrder = :position WHERE id = :id")
    fun moveTag(id: Int, position: Int)
}

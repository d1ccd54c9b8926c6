/*
 * Room data-access object for book_record rows grouped by userId. deleteSettings and resetSettings
 * run the same delete.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.BookRecord

@Dao
interface ReadingSettingDao {

    /**
     * Replaces a stored row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSetting(setting: BookRecord)

    /**
     * Rows come back in orderIndex order, and the list is empty when the user has none.
     */
    @Query("SELECT * FROM book_record WHERE userId = :userId ORDER BY orderIndex ASC")
    fun getSettings(userId: Int): List<BookRecord>

    @Query("DELETE FROM book_record WHERE userId = :userId")
    fun deleteSettings(userId: Int)

    @Query("DELETE FROM book_record WHERE userId = :userId")
    fun resetSettings(userId: Int)
}

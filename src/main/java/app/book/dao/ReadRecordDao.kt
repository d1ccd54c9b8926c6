/*
 * Room data-access object for reading_history rows, each addressed by a pair of ids. In every pair
 * query, the uid argument is bound to the bookId column and the bookId argument to the uid column.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.BookLibraryEntity
import io.reactivex.Flowable

@Dao
interface ReadRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: BookLibraryEntity)

    /**
     * Re-queries when reading_history changes, and LIMIT 1 keeps only the first match.
     */
    @Query("SELECT * FROM reading_history WHERE bookId = :uid AND uid = :bookId LIMIT 1")
    fun observeRecord(bookId: Int, uid: Int): Flowable<BookLibraryEntity?>

    @Query("SELECT * FROM reading_history WHERE bookId = :uid AND uid = :bookId LIMIT 1")
    fun getRecord(bookId: Int, uid: Int): BookLibraryEntity?

    @Query("UPDATE reading_history SET isDeleted = 1 WHERE bookId = :uid AND uid = :bookId")
    fun deleteRecord(bookId: Int, uid: Int)

    /**
     * Removes the row outright, whereas deleteRecord only sets isDeleted to 1.
     */
    @Query("DELETE FROM reading_history WHERE bookId = :uid AND uid = :bookId")
    fun removeRecordById(bookId: Int, uid: Int)

    /**
     * The uid argument is matched against bookId, so every record with that value is deleted.
     */
    @Query("DELETE FROM reading_history WHERE bookId = :uid")
    fun deleteRecordsByUser(uid: Int)

    /**
     * Empties reading_history for all users.
     */
    @Query("DELETE FROM reading_history")
    fun clearAll()

    /**
     * Filters on the uid column and emits the bookId values.
     */
    @Query("SELECT bookId FROM reading_history WHERE uid = :uid")
    fun observeIdsByBook(uid: Int): Flowable<List<Int>>

    /**
     * Sets completed to 0 for the matched row.
     */
    @Query("UPDATE reading_history SET completed = 0 WHERE bookId = :uid AND uid = :bookId")
    fun resetRecord(bookId: Int, uid: Int)

    /**
     * The Boolean flag is stored in listenMode as 0 or 1.
     */
    @Query("UPDATE reading_history SET listenMode = :flag WHERE bookId = :uid AND uid = :bookId")
    fun setRecordFlag(bookId: Int, uid: Int, flag: Boolean)

    /**
     * time is written to deletedAt.
     */
    @Query("UPDATE reading_history SET deletedAt = :time WHERE bookId = :uid AND uid = :bookId")
    fun setRecordTime(bookId: Int, uid: Int, time: Long)
}

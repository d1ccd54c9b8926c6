/*
 * Room data-access object for ReadingStatisticEntity rows, looked up in reading_stats by userId
 * and date.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.data.entity.ReadingStatisticEntity

@Dao
interface SettingDao {

    /**
     * Replace on conflict means a second insert with the same key overwrites the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stat: ReadingStatisticEntity)

    /**
     * Writes only to a row whose primary key matches; otherwise nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(stat: ReadingStatisticEntity)

    /**
     * Returns null when no row exists for that user and date.
     */
    @Query("SELECT * FROM reading_stats WHERE userId = :userId AND date = :date LIMIT 1")
    fun query(userId: Int, date: Int): ReadingStatisticEntity?

    @Query("DELETE FROM reading_stats WHERE userId = :userId AND date = :date")
    fun removeSetting(userId: Int, date: Int)

    /**
     * Every day of the user, oldest date first.
     */
    @Query("SELECT * FROM reading_statistic WHERE userId = :userId ORDER BY date ASC")
    fun getAll(userId: Int): List<ReadingStatisticEntity>
}

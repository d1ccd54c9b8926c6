/*
 * Room data-access object for the ad_configs table, with rows scoped by userId and returned in
 * page order. Rows are written by replace-on-conflict inserts. They are read either once or as a
 * Flowable that Room re-queries when the table changes, and decrementConfigShowNum uses them up
 * one show at a time.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.AdsConfigEntity
import io.reactivex.Flowable

@Dao
abstract class AdsConfigDao {

    /**
     * Room runs the whole list insert in one transaction, replacing rows whose id already exists
     * and adding the rest. Stored rows missing from the list are not removed; deleteByUserId does
     * that.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun replaceAll(configs: List<AdsConfigEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(config: AdsConfigEntity)

    @Query("DELETE FROM ad_configs WHERE userId = :userId")
    abstract fun deleteByUserId(userId: Int)

    @Query("SELECT * FROM ad_configs WHERE userId = :userId ORDER BY page ASC")
    abstract fun observeConfigsByUserId(userId: Int): Flowable<List<AdsConfigEntity>>

    @Query("SELECT * FROM ad_configs WHERE userId = :userId ORDER BY page ASC")
    abstract fun getConfigsByUserId(userId: Int): List<AdsConfigEntity>

    /**
     * Only rows with showNum above zero match, so the count stops at 0 and never goes negative.
     * For example, showNum 1 becomes 0, and a further call changes nothing and leaves lastShowTime
     * as it was. The default lastShowTime is the wall clock in milliseconds, taken at each call.
     */
    @Query("UPDATE ad_configs SET showNum = showNum - 1, lastShowTime = :lastShowTime WHERE userId = :userId AND page = :page AND showNum > 0")
    abstract fun decrementConfigShowNum(userId: Int, page: String, lastShowTime: Long = System.currentTimeMillis())
}

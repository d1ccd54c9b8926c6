/*
 * Room data-access object for search_history keywords, read back by type.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.SearchKeywordEntity
import io.reactivex.Flowable

@Dao
interface HistoryDao {

    /**
     * Replace on conflict means a repeated key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: SearchKeywordEntity)

    /**
     * Emits only the keyword strings, lowest count first.
     */
    @Query("SELECT keyword FROM search_history WHERE type = :type ORDER BY count ASC")
    fun observeHistoryKeys(type: Int): Flowable<List<String>>

    @Query("DELETE FROM search_history WHERE keyword = :keyword")
    fun delete(keyword: String)

    /**
     * Removes only rows whose count is 0.
     */
    @Query("DELETE FROM search_history WHERE count = 0")
    fun clearHistory()
}

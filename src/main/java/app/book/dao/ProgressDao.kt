/*
 * Room data-access object for push_task_record rows, written in bulk and observed per recordId.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.data.entity.PopupActEntity
import io.reactivex.Flowable

@Dao
interface ProgressDao {

    /**
     * Rows with existing keys are replaced and the rest are added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProgressList(progressList: List<PopupActEntity>)

    /**
     * Deletes only rows whose recordId is 0.
     */
    @Query("DELETE FROM push_task_record WHERE recordId = 0")
    fun clearProgress()

    /**
     * Matches the row by primary key; if no row matches, nothing changes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(progress: PopupActEntity)

    /**
     * chapterId is matched against recordId, and results are sorted by taskId.
     */
    @Query("SELECT * FROM push_task_record WHERE recordId = :chapterId ORDER BY taskId ASC")
    fun observeProgress(chapterId: Int): Flowable<List<PopupActEntity>>
}

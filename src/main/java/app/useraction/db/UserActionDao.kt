/*
 * Declares Room queries over the user_action_dialog table, where each dialog id has at most one
 * row because id is the primary key.
 */
package app.useraction.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.useraction.store.entity.UserActionDialogTimeEntity
import io.reactivex.Flowable

@Dao
interface UserActionDao {

    /**
     * The comparison is strict, so rows with showTime 0 are removed whenever the cutoff is
     * positive.
     */
    @Query("DELETE FROM user_action_dialog WHERE showTime < :time")
    fun deleteBefore(time: Int)

    @Query("DELETE FROM user_action_dialog")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: UserActionDialogTimeEntity)

    @Query("SELECT * FROM user_action_dialog WHERE id = :dialogId ORDER BY showTime DESC LIMIT 1")
    fun observeById(dialogId: Int): Flowable<UserActionDialogTimeEntity>

    @Query("SELECT * FROM user_action_dialog WHERE id = :dialogId ORDER BY showTime DESC LIMIT 1")
    fun findById(dialogId: Int): UserActionDialogTimeEntity?
}

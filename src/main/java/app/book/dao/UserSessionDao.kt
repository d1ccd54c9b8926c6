/*
 * Room data-access object for the user table, whose reads use LIMIT 1 and so see at most one row.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.UserEntity
import io.reactivex.Flowable

@Dao
abstract class UserSessionDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateUser(user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUser(user: UserEntity)

    /**
     * Deletes every row in the table.
     */
    @Query("DELETE FROM user")
    abstract fun clearUser()

    @Transaction
    @Query("SELECT * FROM user LIMIT 1")
    abstract fun observeUser(): Flowable<UserEntity?>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM user LIMIT 1")
    abstract fun getUser(): UserEntity?

    @Transaction
    open fun replaceUser(user: UserEntity) {
        // Clearing first leaves only the new row. Because both steps share one transaction, a
        // failing insert rolls the delete back.
        clearUser()
        insertUser(user)
    }
}

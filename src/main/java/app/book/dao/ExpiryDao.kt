/*
 * Deletes book_shelf rows whose id column equals the given userId.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ExpiryDao {

    @Query("DELETE FROM book_shelf WHERE id = :userId")
    fun clearExpired(userId: Int)
}

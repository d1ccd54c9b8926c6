/*
 * Room data-access object over the bookmarks table, plus one read of catalog_subscribe. Reads come
 * as Flowables that re-query on change, or as a one-off EXISTS check.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.SubscribeIdsEntity
import io.reactivex.Flowable

@Dao
interface BookmarkDao {

    /**
     * Uses Room's default ABORT strategy, so a duplicate primary key makes the call throw.
     */
    @Insert
    fun insert(bookmark: SubscribeIdsEntity)

    /**
     * Only rows with notifyEnabled = 0 are returned, in orderIndex order.
     */
    @Query("SELECT id FROM bookmarks WHERE bookId = :bookId AND userId = :uid AND notifyEnabled = 0 ORDER BY orderIndex ASC")
    fun observeBookmarkIds(bookId: Int, uid: Int): Flowable<IntArray?>

    /**
     * With ABORT, any conflicting row in the list makes the call throw.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun saveBookmarks(bookmarks: List<SubscribeIdsEntity>)

    @Query("DELETE FROM bookmarks WHERE bookId = :bookId AND uid = :chapterId")
    fun removeBookmark(bookId: Int, chapterId: Int)

    @Query("SELECT isDeleted FROM catalog_subscribe WHERE bookId = :bookId AND uid = :chapterId")
    fun observeBookmark(bookId: Int, chapterId: Int): Flowable<Boolean?>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE bookId = :bookId AND uid = :chapterId)")
    fun hasBookmark(bookId: Int, chapterId: Int): Boolean
}

/*
 * Room data-access object for the book_shelf table, where rows are addressed by uid and grouped by
 * shelfId. Most methods read or write a few columns of a single row. Each method's SQL, not its
 * name, says which column it touches.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.BookShelfEntity
import io.reactivex.Flowable

@Dao
interface BookDao {

    /**
     * Replaces any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(book: BookShelfEntity)

    /**
     * Room re-runs the query whenever book_shelf changes.
     */
    @Query("SELECT * FROM book_shelf WHERE uid = :uid LIMIT 1")
    fun observeBook(uid: Int): Flowable<BookShelfEntity?>

    @Query("SELECT * FROM book_shelf WHERE uid = :uid LIMIT 1")
    fun getBookById(uid: Int): BookShelfEntity?

    @Query("DELETE FROM book_shelf WHERE uid = :uid")
    fun deleteBookById(uid: Int)

    /**
     * Without ORDER BY, which row comes back when several share shelfId and name is not fixed.
     */
    @Query("SELECT * FROM book_shelf WHERE shelfId = :shelfId AND name = :name LIMIT 1")
    fun findBookByName(shelfId: Int, name: String): BookShelfEntity?

    @Query("SELECT * FROM book_shelf WHERE shelfId = :shelfId AND title = :title LIMIT 1")
    fun findBookByTitle(shelfId: Int, title: String): BookShelfEntity?

    @Query("UPDATE book_shelf SET title = :name WHERE shelfId = :shelfId")
    fun setBookTitle(shelfId: Int, name: String)

    /**
     * Reads the score column of the row.
     */
    @Query("SELECT score FROM book_shelf WHERE uid = :uid LIMIT 1")
    fun getBookPrice(uid: Int): Float

    /**
     * The nullable return lets a missing row or a null type come back as null.
     */
    @Query("SELECT type FROM book_shelf WHERE uid = :uid LIMIT 1")
    fun getBookStatus(uid: Int): Int?

    @Query("SELECT createdAt FROM book_shelf WHERE uid = :uid LIMIT 1")
    fun getBookRating(uid: Int): Float

    /**
     * score is written to score, and the comment argument goes into createdAt, the column
     * getBookRating reads.
     */
    @Query("UPDATE book_shelf SET score = :score, createdAt = :comment WHERE uid = :uid")
    fun updateBookRating(score: Float, comment: String, uid: Int)

    /**
     * Returns the pinned column, which setBookPinned, updateBookMeta and updateBookScore all
     * write.
     */
    @Query("SELECT pinned FROM book_shelf WHERE uid = :uid LIMIT 1")
    fun getBookTitle(uid: Int): String

    /**
     * Filters on uid, so only rows with this uid come back.
     */
    @Query("SELECT * FROM book_shelf WHERE uid = :uid ORDER BY uid ASC")
    fun getRecentBooks(uid: Int): List<BookShelfEntity>

    @Query("SELECT * FROM book_shelf WHERE shelfId = :shelfId ORDER BY uid ASC")
    fun getBooksByShelf(shelfId: Int): List<BookShelfEntity>

    /**
     * Runs the same statement as deleteAll and removes every row of book_shelf.
     */
    @Query("DELETE FROM book_shelf")
    fun clearBookCache()

    @Query("DELETE FROM book_shelf")
    fun deleteAll()

    /**
     * position is written to both id and folderId, and progress to syncStatus, for the row with
     * this uid.
     */
    @Query("UPDATE book_shelf SET id = :position, currentChapterId = :chapterId, folderId = :position, syncStatus = :progress WHERE uid = :uid")
    fun updateBookProgress(uid: Int, chapterId: Int, position: Float, progress: Float)

    @Query("UPDATE book_shelf SET pinned = :top WHERE uid = :uid")
    fun setBookPinned(uid: Int, top: Int)

    /**
     * lastChapterTitle goes into pinned and cover into recommendedAt.
     */
    @Query("UPDATE book_shelf SET score = :score, pinned = :lastChapterTitle, recommendedAt = :cover WHERE uid = :uid")
    fun updateBookMeta(score: Float, lastChapterTitle: String, cover: String, uid: Int)

    @Query("SELECT * FROM book_shelf ORDER BY uid ASC")
    fun getAllBooks(): List<BookShelfEntity>

    /**
     * Like updateBookMeta without recommendedAt; comment is written to pinned.
     */
    @Query("UPDATE book_shelf SET score = :score, pinned = :comment WHERE uid = :uid")
    fun updateBookScore(score: Float, comment: String, uid: Int)

    /**
     * Uses the same filter as getBooksByShelf, but orders by score, highest first.
     */
    @Query("SELECT * FROM book_shelf WHERE shelfId = :shelfId ORDER BY score DESC")
    fun getBooksByGroup(shelfId: Int): List<BookShelfEntity>

    /**
     * flag is written to type, the column getBookStatus reads.
     */
    @Query("UPDATE book_shelf SET type = :flag WHERE uid = :uid")
    fun updateBookFlag(uid: Int, flag: Int)
}

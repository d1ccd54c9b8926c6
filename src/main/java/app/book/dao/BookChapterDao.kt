/*
 * Room data-access object for the books table, with deletes on book_chapter. Its main routine is
 * syncBooks, which walks a list inside one transaction. For each book it reads the stored row
 * through getBookById and writes through saveBook, stamping times in epoch seconds.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.BookEntity

@Dao
abstract class BookChapterDao {

    /**
     * On a primary-key conflict the insert is skipped and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun saveBook(book: BookEntity)

    @Query("DELETE FROM books WHERE id = :bookId")
    abstract fun delete(bookId: Int)

    @Query("DELETE FROM book_chapter WHERE bookId = :bookId")
    abstract fun clearChapters(bookId: Int)

    @Query("SELECT * FROM books WHERE id = :bookId LIMIT 1")
    abstract fun getBookById(bookId: Int): BookEntity?

    @Query("UPDATE books SET statusUpdate = :lastChapterId, statusUpdateUrl = :chapterCount, lastOpenChapterTitle = :lastChapterTitle, status = :chapterUpdateTime WHERE id = :bookId")
    abstract fun updateBookChapterInfo(bookId: Int, lastChapterId: Int, chapterCount: Int, lastChapterTitle: String, chapterUpdateTime: Long = System.currentTimeMillis() / 1000)

    // Saves books not stored yet and refreshes stored ones whose status changed.
    @Transaction
    open fun syncBooks(books: List<BookEntity>, override: Boolean) {
        // Each book is handled on its own, so an empty list writes nothing.
        for (book in books) {
            // The lookup uses the incoming bookId, and null means no stored row has that id.
            val localBook = getBookById(book.bookId)
            if (localBook == null) {
                // bookUpdateTime is stamped as current milliseconds divided by 1000, giving epoch
                // seconds.
                saveBook(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L))
            } else if (book.chapterUpdateTime != localBook.chapterUpdateTime) {
                // This branch runs only when chapterUpdateTime differs from the stored value;
                // equal values leave the book untouched.
                if (override) {
                    // The flag is true when the incoming chapterUpdateTime is newer and
                    // bookUpdateTime differs, or when the stored flag is already true, so this
                    // path never clears it. For example, incoming 200 against stored 100 with a
                    // changed bookUpdateTime gives true, while incoming 50 against stored 100 just
                    // keeps the stored flag.
                    val shouldOverride = (book.chapterUpdateTime > localBook.chapterUpdateTime && book.bookUpdateTime != localBook.bookUpdateTime) || localBook.bookUpdateState
                    // chapterLatestUpdate is carried over from the stored row rather than taken
                    // from the incoming book.
                    saveBook(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L, chapterLatestUpdate = localBook.chapterLatestUpdate, bookUpdateState = shouldOverride))
                } else {
                    // Without override, the incoming bookUpdateState is kept as it is.
                    saveBook(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L, chapterLatestUpdate = localBook.chapterLatestUpdate))
                }
            }
        }
    }

    /**
     * Runs the same delete as clearChapters.
     */
    @Query("DELETE FROM book_chapter WHERE bookId = :bookId")
    abstract fun removeChapter(bookId: Int)

    /**
     * An empty array matches nothing, and ids without a row are simply left out. Results come
     * highest updateTime first.
     */
    @Query("SELECT * FROM books WHERE id IN (:ids) ORDER BY updateTime DESC")
    abstract fun getBooksByIds(ids: IntArray): List<BookEntity>
}

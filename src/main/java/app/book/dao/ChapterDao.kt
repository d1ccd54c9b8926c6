/*
 * Read-only Room queries over the chapters table, each sorted by orderIndex ascending. Three of
 * them return Flowables that re-query when chapters changes. getChaptersByBook reads once on the
 * calling thread.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Query
import app.data.entity.ExtendBookEntity
import io.reactivex.Flowable

@Dao
interface ChapterDao {

    @Query("SELECT * FROM chapters WHERE bookId = :bookId AND userId = :uid ORDER BY orderIndex ASC")
    fun observeChapters(bookId: Int, uid: Int): Flowable<List<ExtendBookEntity>>

    /**
     * Unlike observeChapters, this has no userId filter, so the book's rows for every user come
     * back.
     */
    @Query("SELECT * FROM chapters WHERE bookId = :bookId ORDER BY orderIndex ASC")
    fun getChaptersByBook(bookId: Int): List<ExtendBookEntity>

    @Query("SELECT * FROM chapters WHERE shelfId = :shelfId ORDER BY orderIndex ASC")
    fun observeChaptersByShelf(shelfId: Int): Flowable<List<ExtendBookEntity>>

    @Query("SELECT * FROM chapters WHERE userId = :userId ORDER BY orderIndex ASC")
    fun observeRecentChapters(userId: Int): Flowable<List<ExtendBookEntity>>
}

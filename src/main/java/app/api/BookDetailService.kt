/*
 * Declares book detail calls: getBook emits one Book through Single, with refresh defaulting to
 * false; refreshBook returns nothing; the rest report completion or stream BookShelf values.
 */
package app.api

import app.book.model.Book
import app.book.model.BookShelf
import io.reactivex.Single

/** 图书详情 / 封面服务 */
interface BookDetailService {

    fun getBook(id: Int, refresh: Boolean = false): Single<Book>
    fun refreshBook()
    fun clearBookCache(): io.reactivex.Completable
    fun updateBookNote(bookId: Int, note: String): io.reactivex.Completable
    fun getBookSummary(): io.reactivex.Completable
    fun getBookHistory(): io.reactivex.Flowable<BookShelf>
}

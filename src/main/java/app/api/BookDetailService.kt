package app.api

import app.book.model.Book
import app.book.model.BookShelf
import k.a.u_2

/** 图书详情 / 封面服务 */
interface BookDetailService {

    /**
     * refresh defaults to false.
     */
    fun getBook(id: Int, refresh: Boolean = false): u_2<Book>
    fun refreshBook()
    fun clearBookCache(): k.a.a
    /**
     * bookId comes before note.
     */
    fun updateBookNote(bookId: Int, note: String): k.a.a
    fun getBookSummary(): k.a.a
    fun getBookHistory(): k.a.f_2<BookShelf>
}

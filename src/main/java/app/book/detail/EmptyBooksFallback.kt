package app.book.detail

import app.book.model.SearchBook
import io.reactivex.functions.Function

/**
 * 查询书籍列表出错默认返回 EmptyBooks
 */
object EmptyBooksFallback : Function<Throwable, List<SearchBook>> {
    /**
     * Any throwable, whatever its type, gives an empty book list.
     */
    override fun apply(t: Throwable): List<SearchBook> = emptyList()
}

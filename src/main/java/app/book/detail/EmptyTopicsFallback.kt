package app.book.detail

import app.book.model.BookTopic
import io.reactivex.functions.Function

/**
 * 书籍主题出错默认返回 EmptyTopics
 */
object EmptyTopicsFallback : Function<Throwable, List<BookTopic>> {
    /**
     * Any throwable, whatever its type, gives an empty topic list.
     */
    override fun apply(t: Throwable): List<BookTopic> = emptyList()
}

/*
 * Pairs a nullable BookTopic with a non-null list of TopicBook entries.
 */
package app.book.model

data class BookTopicList(
    val bookTopic: BookTopic?,
    val bookList: List<TopicBook>
)

/*
 * Equality, hashing and copy use only the constructor fields, so the mutable field in the body
 * stays outside that contract.
 */
package app.book.model

/**
 * cover is the only nullable field, so readers must handle a missing Image; ids here are Int,
 * while Topic's id is a String.
 */
data class TopicBook(
    val id: Int,
    val topicId: Int,
    val bookId: Int,
    val topicBookName: String,
    val classId: Int,
    val intro: String,
    val shortIntro: String,
    val sequence: Int,
    val label: String,
    val name: String,
    val className: String,
    val bookSubclass: String,
    val status: Int,
    val wordCount: Int,
    val cover: Image?,
    val voteNumber: Int,
    val readNumber: Int,
    val userNum: Int
) {
    // UI selection state; not part of equals/hashCode/toString
    var selected: Boolean = false
}

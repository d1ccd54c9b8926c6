/*
 * A user's subscription to a book chapter, where entire marks a whole-book subscription.
 */
package app.data.entity

data class SubscribeIdsEntity(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val entire: Boolean = false,//是否整本书 true:是 false:否
    val userId: Int = 0,
)

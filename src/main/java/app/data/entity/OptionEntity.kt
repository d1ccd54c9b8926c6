package app.data.entity

/**
 * One row of the `shelf_op` table: a shelf operation (op) on a book by a user, kept until it is
 * synced. id is autoincremented, so a new row passes null.
 */
data class OptionEntity(
    val id: Long? = null,
    val bookId: Int = 0,
    val uid: Int = 0,
    val op: Int = 0,
)

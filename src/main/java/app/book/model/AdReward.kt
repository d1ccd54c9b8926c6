package app.book.model

/**
 * Two ad show counts; the reader takes first unless it is 0 and second is not.
 */
data class AdReward(
    val first: Int,
    val second: Int
)

/*
 * Plain class, so two results with equal fields still compare unequal.
 */
package app.book.model

class FinishResult(
    val code: Int,
    extraInt: Int,
    val message: String,
    val success: Boolean,
    val finishIds: List<Int>
)

/*
 * Holds three lists of one element type, kept apart as unUseList, usedList and loseList.
 */
package app.book.model

data class BenefitsCardList<T>(
    val unUseList: List<T>,
    val usedList: List<T>,
    val loseList: List<T>
)

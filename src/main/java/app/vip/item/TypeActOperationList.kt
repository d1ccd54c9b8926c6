/*
 * Pairs an ActOperationList with an integer type; equality compares both fields.
 */
package app.vip.item

import app.book.model.ActOperationList

data class TypeActOperationList(
    val data: ActOperationList,
    val type: Int
)

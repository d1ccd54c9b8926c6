/*
 * Callback contract: implementers receive a selected Int through onSelected.
 */
package app.bookdetail

interface IntListener {
    fun onSelected(value: Int)
}

/*
 * Callback for a text selection running from start to end, and for when that selection is
 * dismissed.
 */
package app.comment.viewmodel

interface SelectionListener {
  fun onSelect(start: Int, end: Int)
  fun onDismiss()
}

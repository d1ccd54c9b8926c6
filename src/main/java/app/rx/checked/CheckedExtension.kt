/*
 * Holds a mutable checked flag and an optional BookAndExtension; only checked counts in equals,
 * hashCode and copy.
 */
package app.rx.checked

import app.book.model.BookAndExtension

data class CheckedExtension(var checked: Boolean = false) {
  var state: BookAndExtension? = null
}

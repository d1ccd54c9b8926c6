/*
 * Mutable pair of Int indexes, both starting at zero and changed in place.
 */
package app.book.model

class IndexPair {
    var first = 0
    var second = 0
}

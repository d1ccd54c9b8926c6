/*
 * Mutable order string; every holder of the same instance sees a reassigned value.
 */
package app.book.model

class SortOrder(var order: String)

/*
 * Holds ActQuick values keyed by string; defaults to an empty map.
 */
package app.book.model

data class ActQuickMap(
    val collection: Map<String, ActQuick>  = mutableMapOf()
)

/*
 * Mutable record of five values; timestamp alone is nullable, and all default to zero.
 */
package app.data.entity

class BookRecord(
    var timestamp: Long? = 0,
    var sectionIndex: Int = 0,
    var chapterCount: Int = 0,
    var status: Int = 0,
    var type: Int = 0
)

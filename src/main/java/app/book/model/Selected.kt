/*
 * Mutable item in which every field has a default, so it can be built with no arguments; strings
 * start as null and numbers as 0, and cover is a String while bookCover is an optional Image.
 */
package app.book.model

data class Selected(
    var type: String? = null,
    var bookId: String? = null,
    var desc: String? = null,
    var title: String? = null,
    var sectionType: Int = 0,
    var cover: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var subclassName: String? = null,
    var adType: String? = null,
    var adLink: String? = null,
    var readNum: Int = 0,
    var like: Int = 0,
    var bookCover: Image? = null
)

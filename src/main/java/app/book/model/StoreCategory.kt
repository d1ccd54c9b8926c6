/*
 * Holds a category's name, String id, cover and Int type.
 */
package app.book.model

data class StoreCategory(
    val name: String,
    val id: String,
    val cover:String,
    val type:Int,
)

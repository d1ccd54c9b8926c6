/*
 * Holds a checked flag and a private name, read through getSearchName.
 */
package app.search.model

data class SearchCondition(
    var check: Boolean = false,
    private val name: String = ""
){
    fun getSearchName() = name
}

/*
 * Represents a layout page, either as lines with their text offset and height figures, or as
 * empty.
 */
package app.text.layout

sealed class Page {

    data class TextPage(
        val indexOfPage: Int = -1,
        val lines: List<TextLine> = listOf(),
        val offsetInText: Int = 0,
        /** 当前页面剩余空间高度 **/
        val remainingSpace: Float = 0f,
        /** 当前页面总高度 */
        val totalHeight: Float = 0f,
    ) : Page()

    class EmptyPage : Page()
}

/*
 * Holds one laid-out line's words, paragraph flags, text offset and width; height is a separate
 * mutable field starting at zero.
 */
package app.text.layout

/**
 * 一行文本(包含多个单词)
 */
data class TextLine(
    val words: List<TextWord>,
    /** 是否为一个段落的开始 */
    val startOfParagraph: Boolean,
    /** 是否为一个段落的结束 */
    val endOfParagraph: Boolean,
    /** 当前行在文本中的开始的index */
    val offsetInText: Int,
    /** 当前行在第几个段落(段落index从0开始) */
    val indexOfParagraph: Int,
    var width: Float,
) {
    var height: Float = 0f
}

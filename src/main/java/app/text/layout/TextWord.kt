package app.text.layout

/**
 * 一个单词, 其构成一行, 一页文体
 * [offsetInText] 单词段落在整片文章中的offset
 * [length] 文字内容在整片文章中的length
 * [startOfParagraph] 是否一个段落的开头
 * [endOfParagraph] 是否一个段落的结尾
 */
data class TextWord(
    val offsetInText: Int,
    val length: Int,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean
) {
    /** 文本宽度 */
    var width: Float = 0f
}

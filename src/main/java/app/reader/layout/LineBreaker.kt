/*
 * Turns chapter text into pages in stages. breakWords splits the text at Unibreak break
 * opportunities, and measureWords fills in each word's pixel width. layoutWordsIntoLines fills
 * lines greedily up to the content width, and paginateLines stacks those lines into pages by
 * height. Words and lines refer to the text by character offset, so the same text must be passed
 * to every stage; widths and vertical offsets are written back into the objects passed in.
 */
package app.reader.layout

import android.graphics.Paint
import app.text.layout.Page.TextPage
import app.text.layout.TextLine
import app.text.layout.TextWord
import group.deny.reader.Unibreak

object LineBreaker {
    fun breakWords(text: String, lang: String): List<TextWord> {
        val breaksResult = ByteArray(text.length)
        Unibreak.setLineBreakString(text, lang, breaksResult)
        val list = mutableListOf<TextWord>()
        var start = 0
        var length: Int
        var isFirstWordInPar = true;
        for (i in text.indices) {
            // 0：必须换行（段落结束），1：允许换行
            when (breaksResult[i].toInt()) {
                // Mandatory break: the word ends here, is marked as the paragraph's last word, and
                // the next word opens a new paragraph. With codes 2,1,2,0 for four characters, the
                // words are (0,2) opening the paragraph and (2,2) closing it.
                0 -> {
                    length = i - start + 1
                    list.add(TextWord(start, length, isFirstWordInPar, true))
                    start = i + 1
                    isFirstWordInPar = true;
                }
                // Allowed break: a word ends here but the paragraph continues, unless this is the
                // text's last character.
                1 -> {
                    length = i - start + 1
                    list.add(TextWord(start, length, isFirstWordInPar, i == text.length - 1))
                    start = i + 1
                    isFirstWordInPar = false;
                }
                else -> {

                }
            }
        }
        // Characters after the last 0 or 1 code are not turned into a word.
        return list
    }

    fun paginateLines(
        lineOffset: Float,
        pageHeight: Float, lines: List<TextLine>,
        lineHeight: Float, lineSpaceExtra: Float,
        paragraphSpaceExtra: Float
    ): List<TextPage> {
        // The lines list must not be empty and the first line must fit below lineOffset, because
        // each finished page reads the offset of its first line.
        val pages = mutableListOf<TextPage>()
        var currentPageLines = mutableListOf<TextLine>()
        var currentHeight = lineOffset
        for (line in lines) {
            val heightAfterLine = currentHeight + lineHeight
            if (heightAfterLine > pageHeight) {
                // 当前页已满，创建新的TextPage
                pages.add(
                    TextPage(
                        indexOfPage = pages.size,
                        lines = currentPageLines,
                        offsetInText = currentPageLines[0].offsetInText,
                        remainingSpace = pageHeight - currentHeight,
                        totalHeight = currentHeight,
                    )
                )
                // 重置当前页的行和高度
                currentPageLines = mutableListOf(line)
                // Only the first page starts lineOffset down; every later page starts at the top.
                currentHeight = 0f
                line.height = 0f
                currentHeight += if (line.endOfParagraph) {
                    paragraphSpaceExtra + lineSpaceExtra + lineHeight
                } else {
                    lineSpaceExtra + lineHeight
                }
            } else {
                // 当前行可以放入当前页
                line.height = currentHeight // 设置行的偏移量为当前高度
                currentPageLines.add(line)
                currentHeight = heightAfterLine
                if (line.endOfParagraph) {
                    // 如果当前行是段落末尾，添加正常的段落间距
                    currentHeight += paragraphSpaceExtra + lineSpaceExtra
                } else {
                    // 不是段落末尾，添加正常的行间距
                    currentHeight += lineSpaceExtra
                }
            }
        }
        // 处理最后一页的情况
        pages.add(
            TextPage(
                indexOfPage = pages.size,
                lines = currentPageLines,
                offsetInText = currentPageLines[0].offsetInText,
                remainingSpace = pageHeight - currentHeight,
                totalHeight = currentHeight,
            )
        )
        currentPageLines = mutableListOf() // 重置当前页的行列表
        return pages
    }

    /**
     * 将给定的单词列表分割成行。
     *
     * @param words 要分割的单词列表。
     * @param indentWidth 段落缩进宽度。
     * @param contentWidth 页面内容宽度。
     * @return 分割成行的单词列表。
     */
    fun layoutWordsIntoLines(words: List<TextWord>, indentWidth: Float, contentWidth: Float): List<TextLine> {
        val lines = mutableListOf<TextLine>()
        var currentLineWords = mutableListOf<TextWord>()
        var currentLineWidth = 0f
        var isFirstWordInPar = false
        var wordPos = 0
        var pos = 0;

        // Greedy fill: with content width 100 and indent 20, a paragraph of words 50, 40 and 30
        // wide yields two lines. The first holds only the first word (width 70, marked as
        // paragraph start), and the closing line holds the other two (width 70).
        for (word in words) {
            val wordWidth = word.width

            // 当前行的第一个词，如果是段落的开头，添加缩进宽度
            if (word.startOfParagraph) {
                isFirstWordInPar = true
                wordPos = word.offsetInText
                currentLineWidth = indentWidth
            }

            // 检查加入当前词后是否超出了页面内容宽度
            if (currentLineWidth + wordWidth <= contentWidth) {
                // 如果没有超出宽度，将单词加入当前行
                currentLineWords.add(word)
                currentLineWidth += wordWidth
            } else {
                // 如果超出了宽度，开始新的一行
                val line = TextLine(
                    words = currentLineWords,
                    startOfParagraph = isFirstWordInPar,
                    endOfParagraph = false,
                    offsetInText = wordPos,
                    indexOfParagraph = pos,
                    width = currentLineWidth
                )
                lines.add(line)

                // 新行从当前词的偏移开始
                wordPos = word.offsetInText

                // 重置行
                currentLineWords = mutableListOf(word)
                isFirstWordInPar = false
                currentLineWidth = wordWidth
            }

            // Lines are emitted only on overflow or at a paragraph-end word, so trailing words
            // with no paragraph end produce no line. A paragraph-end word closes the line even
            // when it has room left and advances the paragraph index.
            if (word.endOfParagraph) {
                // 当前行的结束
                val line = TextLine(
                    words = currentLineWords,
                    startOfParagraph = isFirstWordInPar,
                    endOfParagraph = true,
                    offsetInText = wordPos,
                    indexOfParagraph = pos,
                    width = currentLineWidth
                )
                lines.add(line)
                // 重置行
                currentLineWords = mutableListOf()

                pos++
                isFirstWordInPar = false
            }

        }

        return lines
    }

    /**
     * 测量单词列表中每个单词的宽度。
     *
     * @param text          原始文本。
     * @param words         单词列表。
     * @param paint         画笔。
     */
    fun measureWords(text: String, words: List<TextWord>, paint: Paint) {
        // 创建一个数组来存储每个字符的宽度
        val charWidths = FloatArray(text.length)

        // 一次性测量文本中每个字符的宽度
        paint.getTextWidths(text, charWidths)

        for (word in words) {
            var wordWidth = 0f
            // 遍历单词中的每个字符，累加宽度
            for (i in 0 until word.length) {
                // Every word's offset plus length must stay within text, since the sum reads
                // widths measured for the whole string.
                wordWidth += charWidths[word.offsetInText + i]
            }
            word.width = wordWidth // 设置单词的宽度
        }
    }


}

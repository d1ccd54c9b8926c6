/*
 * Holds one chapter's text, splits it into pages through a PageLayout, and renders a chosen page
 * onto a bitmap. Each rendered page carries its header, clock, reading-progress drawable, bookmark
 * icon, paragraph-comment badges and chapter-end extras. Calls must follow this order:
 * splitTextLines builds processedText and the word list, then paginate sets the line height and
 * content width used by hit testing and fills pages, and only after that do drawing and seeking
 * make sense. pageIndex and charOffset are shared by navigation, seeking and drawing: page turns
 * record the current page's start offset, and re-pagination maps that offset back to a page index.
 * Touch methods binary-search the current page's lines by their top coordinate and record a
 * paragraph index, which the comment maps look up with a plus-one key.
 */
package group.deny.app.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.ui.dimen.DimenUtil
import app.ui.dimen.Dimens
import group.deny.reader.config.OptionConfig
import app.reader.layout.PageLayout
import app.text.layout.Page
import app.text.layout.Page.EmptyPage
import app.text.layout.Page.TextPage
import app.text.layout.TextLine
import app.text.layout.TextWord
import app.ribbon.ProgressDrawable
import app.ribbon.TriangleDrawable
import app.reader.drawable.BadgeDrawable
import app.reader.drawable.DashedLineDrawable
import app.util.DateUtils
import app.util.StringUtils
import app.log.Logger
import com.text.convert.ChineseUtils

/**
 * One instance per chapter. chapterIndex 0 or hasHeader makes pagination put an EmptyPage first,
 * which is drawn through imageDrawer rather than as text. bookName defaults to the title and is
 * drawn atop the first text page; clickable false disables comment badges and their hit testing.
 */
class ChapterItem(
        private val chapterIndex: Int,
        private val title: String,
        private val content: String, // 当前章节的原始数据
        private val hasHeader: Boolean = false,
        private val bookmarkPosition: List<Int> = ArrayList(),
        private var bookName: String = title,
        private var clickable: Boolean = true
) {

    /**
     * Index into pages, which may begin with an EmptyPage.
     */
    private var pageIndex: Int = 0 // 当前页面的索引号
    /**
     * Length of processedText, used by seekToPosition when it is asked for position -1.
     */
    private var textLength = 0L

    private val pageCanvas = Canvas() // 用于绘制当前页面的画布

    /**
     * Filled by splitTextLines and consumed by paginate, which passes it to layout.layoutWords.
     */
    private val textLines = ArrayList<TextWord>() // 当前章节内容的所有字符
    private val titleLines = ArrayList<TextLine>() // 当前章节标题的所有字符
    private val pages = mutableListOf<Page>() // 当前章节所有的页面

    /**
     * Set in paginate from textLineHeight; hit tests, highlights and dotted lines treat each line
     * as this tall below its top.
     */
    private var lineHeight = 0f // 每行字符串占用的高度
    /**
     * View width minus the start and end margins; it is the right edge of lines that do not end a
     * paragraph.
     */
    private var contentWidth = 0f

    private var layoutDone = false // 是否进行了布局
    /**
     * Cached per paragraph index the first time its badge is drawn, so later draws and
     * selectBookmarkAt reuse the same box until clearCommentRects runs.
     */
    private val commentRects = mutableMapOf<Int, Rect>() // 段末评论图标实际绘制区域
    /**
     * Keyed by paragraph index plus one, as filled by setCommentCounts.
     */
    private val commentCounts = mutableMapOf<Int, Int>() // 段末评论的条数
    private val lineCommentCounts = mutableMapOf<Int, Int>() // 每一行评论的条数
    /**
     * Holds a paragraph index rather than a line number; clearSelectedLine sets it back to -1.
     */
    private var selectedLine = -1 // 当前被选中的行号，初始值=-1
    /**
     * Paragraph index of the comment badge last hit by selectBookmarkAt; -1 until then.
     */
    private var selectedBookmark = -1 // 被选中评论图标所在的段落

    /**
     * Start offset in processedText of the last text page with lines that was shown;
     * restorePosition seeks back to it after re-layout.
     */
    private var charOffset = 0 // 当前章节页面的字符位置

    private val highlightColor = 0x6633B5E5
    private val highlightPaint = Paint()
    private val bookmarkDrawable = ProgressDrawable() // 用于阅读进度
    private val bookmarkIcon = TriangleDrawable() // 书签图标

    /**
     * A last page with less free space than this gets a blank page appended in paginate, so the
     * chapter-end drawables have room.
     */
    private val minTrailingHeight = Dimens.dpToPx(94f)

    private var footerDrawable: Drawable? = null
    private var chapterEndGiftDrawable: ChapterEndGiftDrawable? = null
    private var chapterEndGiftDesDrawable: ChapterEndGiftDesDrawable? = null

    private var imageDrawer: ImageDrawer? = null // 绘制空白页内容的对象
    private var drawnListener: OnPageDrawnListener? = null

    /**
     * Text after getDisplayContent; every line offset indexes into this string, not into content.
     */
    private var processedText: String = ""
    private val mDottedLineDrawable by lazy {
        DashedLineDrawable()
    }

    init {
        // 设置高亮颜色
        highlightPaint.color = highlightColor
    }

    /**
     * Joins the slices of processedText for every line on the current page whose paragraph is
     * selectedLine. Each slice starts at offsetInText and runs for the sum of its word lengths, so
     * a paragraph split across pages yields only the part on this page. The result is empty when
     * nothing is selected; otherwise the current page must be a TextPage.
     */
    val selectedLineText: String
        get() {
            val stringBuilder = StringBuilder()
            if (hasSelectedLine()) {
                val textPage = pages[pageIndex] as TextPage
                for (textLine in textPage.lines) {
                    if (textLine.indexOfParagraph == selectedLine) {
                        var length = 0
                        for (textWord in textLine.words) {
                            length += textWord.length
                        }
                        stringBuilder.append(processedText, textLine.offsetInText, textLine.offsetInText + length)
                    }
                }
            }
            return stringBuilder.toString()
        }

    // hasDisplayHeader ？ 1 : 0 -------------> 结合起来其实上面是否显示章节标题
    fun getTextPageOffset() = if (pages[pageIndex] is TextPage) 0 else 1

    // 展示绘制的内容
    private fun getDisplayContent(pageLayout: PageLayout): String {
        // Spaces are removed through StringUtils first. A blank result is replaced by a fixed
        // Chinese message asking the reader to report the empty chapter, and zh_TW output is
        // converted to traditional characters.
        var realText = StringUtils.removeSpaces(content)
        if (realText.isBlank()) {
            realText = "章节内容为空，您可向我们反馈该问题。"
        }
        return when (pageLayout.optionConfig.lang) {
            OptionConfig.LANG.zh_TW -> {
                ChineseUtils.toTraditional(realText)
            }
            else -> realText
        }
    }

    // 获取当前选择的书签内容
    val selectedBookmarkText: String
        get() {
            // Works like selectedLineText but for selectedBookmark, with no selection check; while
            // selectedBookmark is -1 no line matches and the result is empty.
            val stringBuilder = StringBuilder()
            val textPage = pages[pageIndex] as TextPage
            for (textLine in textPage.lines) {
                if (textLine.indexOfParagraph == selectedBookmark) {
                    var length = 0
                    for (textWord in textLine.words) {
                        length += textWord.length
                    }
                    stringBuilder.append(processedText, textLine.offsetInText, textLine.offsetInText + length)
                }
            }
            return stringBuilder.toString()
        }

    /**
     * 获取当前章节标题的内容
     */
    fun getChapterTitle(): String {
        return title
    }

    /**
     * 设置当前阅读页的索引
     */
    fun setPageIndex(pageIndex: Int) {
        // Out-of-range indexes are ignored; a valid one also records the page's start offset
        // through updateSavedPosition.
        if (pageIndex in pages.indices) {
            this.pageIndex = pageIndex
            updateSavedPosition()
        }
    }

    /**
     * 获取当前阅读页的索引
     */
    fun getPageIndex(): Int {
        return pageIndex
    }

    /**
     * 当前章节的页面数量
     */
    fun getPageCount(): Int {
        return pages.size
    }

    /**
     * 当前章节是否存在下一页
     */
    fun hasNextPage(): Boolean {
        // For example, with 3 pages this is true at indexes 0 and 1 only.
        return pages.size - 1 > pageIndex
    }

    /**
     * 当前章节是否存在上一页
     */
    fun hasPreviousPage(): Boolean {
        return pageIndex > 0
    }

    /**
     * 是否在章节结尾位置礼物领取区域
     */
    fun isInChapterEndGiftDrawableArea(x: Int, y: Int): Boolean {
        // Bounds come from the last drawPageAt call on the final page, so the check is only
        // meaningful after that page has been drawn; on any other page it returns false.
        return chapterEndGiftDrawable?.run {
            pageIndex == pages.size - 1 && chapterEndGiftDrawable!!.bounds.contains(x, y)
        } ?: false
    }

    /**
     * 当前页面是否为空
     */
    fun isCurrentPageEmpty(): Boolean {
        val page = pages[getPageIndex()]
        // True for the line-less trailing TextPage that paginate can append; an EmptyPage gives
        // false.
        return page !is EmptyPage && page is TextPage && page.lines.isEmpty()
    }

    /**
     * 是否已完成布局
     */
    fun isLayoutDone(): Boolean {
        return layoutDone
    }

    /**
     *  当前章节是否存在被选中的行
     */
    fun hasSelectedLine(): Boolean {
        return selectedLine >= 0
    }

    /**
     * 转换到下一页
     */
    fun nextPage() {
        // There is no bounds check, so callers must check hasNextPage first; updateSavedPosition
        // indexes pages with the new value and would throw past the end.
        pageIndex++
        updateSavedPosition()
    }

    /**
     * 转换到上一页
     */
    fun previousPage() {
        // Callers must check hasPreviousPage first, for the same reason as nextPage.
        pageIndex--
        updateSavedPosition()
    }

    /**
     * 将绘制的内容布局到初始化的位置
     */
    fun restorePosition() {
        seekToPosition(charOffset.toLong())
    }

    /**
     * 更新初始化的位置信息
     */
    fun updateSavedPosition() {
        val currentPageView = pages[pageIndex]
        // EmptyPage entries and line-less text pages leave charOffset unchanged, so the saved
        // position stays on the last page that showed text.
        if (currentPageView is EmptyPage) {
            return
        }
        val currentPage = currentPageView as? TextPage ?: return
        val textLines = currentPage.lines
        if (textLines.isEmpty()) {
            return
        }
        charOffset = currentPage.offsetInText
    }

    /**
     * 选择对应行
     */
    fun selectLineAt(x: Float, y: Float): Boolean {
        // selectedLine is left as it was when no line is hit, so the result is still true if an
        // earlier selection stands.
        findLineAt(x, y)?.run {
            selectedLine = this.indexOfParagraph
        }
        return selectedLine >= 0
    }

    /**
     * 选择带有段评的行
     */
    fun selectCommentLineAt(x: Float, y: Float): Boolean {
        val pageView = pages[pageIndex]
        if (pageView is TextPage) {
            // getClickLineIndex returns a negative value when y falls outside every line's band.
            val lineIndex = getClickLineIndex(pageView, y)
            if (lineIndex < 0) return false
            val line = pageView.lines[lineIndex]
            // Comment maps are keyed by paragraph index plus one.
            if (lineCommentCounts[line.indexOfParagraph + 1] != null) {
                val lineHeight = line.height
                // The local lineHeight shadows the field. The box runs from the line's top
                // (line.height) down by this.lineHeight, and ends at the line's width on a
                // paragraph's last line or at contentWidth otherwise.
                if (RectF(0f, lineHeight, if (line.endOfParagraph) line.width else contentWidth, this.lineHeight + lineHeight).contains(x, y)) {
                    selectedLine = line.indexOfParagraph
                    return true
                }
            }
        }
        return false
    }

    fun selectBookmarkAt(x: Float, y: Float): Boolean {
        if (!clickable) return false
        val pageView = pages[pageIndex]
        if (pageView is TextPage) {
            val lineIndex = getClickLineIndex(pageView, y)
            if (lineIndex < 0) return false
            val line = pageView.lines[lineIndex]
            // Only paragraph-ending lines carry a badge, and its box exists only after
            // drawCommentIcon has drawn it.
            if (line.endOfParagraph) {
                val iconRect = commentRects[line.indexOfParagraph]
                if (iconRect != null && RectF(iconRect).contains(x, y)) {
                    selectedBookmark = line.indexOfParagraph
                    return true
                }
            }
        }
        return false
    }

    /**
     * 清除评论的Rect区域
     */
    fun clearCommentRects() {
        commentRects.clear()
    }

    /**
     * 清除选中行
     */
    fun clearSelectedLine() {
        selectedLine = -1
    }

    /**
     * 绘制当前页面的内容
     */
    fun drawPage(commentBg: Drawable, background: Bitmap, bitmap: Bitmap, layout: PageLayout, isLineComment: Boolean) {
        // EmptyPage content is delegated to imageDrawer; the background and comment icon are not
        // used for it.
        if (pages[pageIndex] is TextPage) {
            drawPageAt(commentBg, background, bitmap, pageIndex, layout, isLineComment)
        } else if (pages[pageIndex] is EmptyPage) {
            imageDrawer?.drawImage(bitmap, layout)
        }
    }

    /**
     * 绘制下一页的内容
     */
    fun drawNextPage(commentBg: Drawable, background: Bitmap, bitmap: Bitmap, layout: PageLayout, isLineComment: Boolean) {
        // Only text pages are drawn here, so for an EmptyPage the bitmap is left untouched. The
        // caller must make sure a next page exists.
        if (pages[pageIndex + 1] is TextPage) {
            drawPageAt(commentBg, background, bitmap, pageIndex + 1, layout, isLineComment)
        }
    }

    /**
     * 主要绘制的方法 传入对应的背景循环使用的评论Icon，传入背景的图片，需要绘制的及索引，绘制的画布，是否开启段评
     */
    private fun drawPageAt(commentIcon: Drawable, background: Bitmap, out: Bitmap, index: Int, pageLayout: PageLayout, isLineComment: Boolean) {
        if (index >= pages.size) {
            restorePosition()
        }
        // The shared canvas is pointed at out and filled with background before anything else, so
        // each draw replaces the bitmap's previous content.
        pageCanvas.setBitmap(out)
        pageCanvas.drawBitmap(background, 0f, 0f, null)
        val marginStartPx = pageLayout.optionConfig.marginStart.toFloat()
        val marginTopPx = pageLayout.optionConfig.marginTop.toFloat() + pageLayout.optionConfig.marginTopExtra
        val textPage = pages[index] as TextPage
        var nextY: Float
        // The first text page shows bookName in the header and the title lines below it; later
        // pages show the title in the header instead.
        if (textPage.indexOfPage == 0) {
            pageLayout.drawText(pageCanvas, bookName, marginStartPx, marginTopPx)
            pageCanvas.save()

            // The text origin sits below the header line by paintLineHeight plus marginTop; for
            // example, marginTop 30, marginTopExtra 0 and paintLineHeight 40 give nextY 100. Line
            // coordinates below are relative to this translated origin.
            nextY = marginTopPx + (pageLayout.context.paintLineHeight + pageLayout.optionConfig.marginTop)
            pageCanvas.translate(marginStartPx, nextY)

            // After the translate, y is measured from the new origin, so the title starts at
            // headerMarginTop.
            nextY = pageLayout.optionConfig.headerMarginTop.toFloat()

            val lineSpacing = pageLayout.context.boldLineHeight
            for (textLine in titleLines) {
                pageLayout.drawLine(pageCanvas, title, textLine, 0f, nextY)
                nextY += lineSpacing
            }
        } else {
            pageLayout.drawText(pageCanvas, title, marginStartPx, marginTopPx)
            nextY = marginTopPx + (pageLayout.context.paintLineHeight + pageLayout.optionConfig.marginTop)
            pageCanvas.save()
            pageCanvas.translate(marginStartPx, nextY)
        }

        val beforeDraw = System.currentTimeMillis()

        // 段评条数
        var comments: Int?
        for (textLine in textPage.lines) {
            // In line-comment mode every line of a commented paragraph gets a dotted underline;
            // otherwise only the paragraph's last line gets a count badge, and only when
            // clickable.
            if (isLineComment) {

                comments = lineCommentCounts[textLine.indexOfParagraph + 1]
                if (comments != null) {

                    val lineWidth = if (textLine.endOfParagraph) textLine.width + 0f else contentWidth

                    val mDottedLineHeight = Dimens.dpToPx(1f)
                    // The underline is placed 1dp below the line's bottom (its top plus
                    // lineHeight), is 1dp thick and spans the text width.
                    val mDottedLineTop = lineHeight + textLine.height + Dimens.dpToPx(1f)
                    this.mDottedLineDrawable.setBounds(0, mDottedLineTop.toInt(), lineWidth.toInt(), (mDottedLineTop + mDottedLineHeight).toInt())
                    this.mDottedLineDrawable.draw(pageCanvas)
                }
            } else {
                // 绘制段评的IconDrawable
                if (clickable) {
                    if (textLine.endOfParagraph) {
                        comments = commentCounts[textLine.indexOfParagraph + 1]
                        if (comments != null) {
                            drawCommentIcon(textLine, commentIcon, comments)
                        }
                    }
                }
            }
            // 绘制选中行的高亮效果
            if (textLine.indexOfParagraph == selectedLine) {
                // On the first line of a paragraph the highlight starts after the indent width.
                val left = if (textLine.startOfParagraph) pageLayout.measureIndent() else 0f
                val lineRight = if (textLine.endOfParagraph) textLine.width else contentWidth
                val lineTop = textLine.height
                val lineBottom = lineTop + lineHeight
                pageCanvas.drawRect(left, lineTop, lineRight, lineBottom, highlightPaint)
            }
            // The highlight is drawn before the text so the glyphs stay on top of it.
            pageLayout.drawTextLine(pageCanvas, processedText, textLine, pageLayout.optionConfig.indent)
        }

        val afterDraw = System.currentTimeMillis()

        // Undoing the translation lets the footer use absolute view coordinates.
        pageCanvas.restore()
        // 时间的Y轴坐标
        nextY = pageLayout.viewHeight - pageLayout.optionConfig.marginBottom - pageLayout.context.paintLineHeight
        val timeText = DateUtils.formatDatetime(System.currentTimeMillis(), "HH:mm")
        pageLayout.drawText(pageCanvas, timeText, marginStartPx, nextY)

        // reading position progress drawable and icon drawable
        bookmarkDrawable.draw(pageCanvas)
        // isEnd stays true only if no bookmark falls on this page, and it is reported to
        // drawnListener.
        var isEnd = true
        for (position in bookmarkPosition) {
            // The next page's start offset bounds this page. For example, with page offsets 0, 500
            // and 1000, drawing index 1 with a bookmark at 700 gives 700 > 500 and 700 < 1000, so
            // the icon is drawn.
            val min = Math.min(index + 1, pages.size - 1)
            val nextOffset = (pages[min] as TextPage).offsetInText
            val offset = textPage.offsetInText
            Logger.d("$position---->$offset------->$nextOffset--------->${(position > offset) and (position < nextOffset)}")
            // 书签位于本页起始处，或位于本页之内（最后一页不限结尾）
            if ((position == offset) or ((position > offset) and ((position < nextOffset) or (index == pages.size - 1)))) {
                bookmarkIcon.draw(pageCanvas)
                isEnd = false
            }
        }
        drawnListener?.onPageDrawn(isEnd)

        // 最后一页显示章节结尾的礼物打赏
        if (index == pages.size - 1) {
            // The gift and its description are drawn only when both drawables are set, and both
            // are centred horizontally. On a page with text the gift's top follows the text:
            // viewHeight 2000 and remainingSpace 600 give a top of 1400.
            chapterEndGiftDrawable?.let { _chapterEndGiftDrawable ->
                chapterEndGiftDesDrawable?.let { _chapterEndGiftDesDrawable ->
                    val drawableLeft = (pageLayout.viewWidth - _chapterEndGiftDrawable.intrinsicWidth) / 2f
                    // 如果当前页面中不显示任何文字的话，距离顶部的距离就是marginTop + marginTopExtra + 24dp
                    val drawableTop = if (textPage.lines.isEmpty()) pageLayout.optionConfig.marginTop + pageLayout.optionConfig.marginTopExtra + Dimens.dpToPx(24f) else (pageLayout.viewHeight - textPage.remainingSpace)
                    _chapterEndGiftDrawable.setBounds(drawableLeft.toInt(), drawableTop.toInt(), (drawableLeft + _chapterEndGiftDrawable.intrinsicWidth).toInt(), (drawableTop + _chapterEndGiftDrawable.intrinsicHeight).toInt())
                    _chapterEndGiftDrawable.draw(pageCanvas)

                    // The description sits 4dp below the gift's bottom, using the bounds just set.
                    val textTop = _chapterEndGiftDrawable.bounds.bottom + Dimens.dpToPx(4f)
                    val textLeft = (pageLayout.viewWidth - _chapterEndGiftDesDrawable.intrinsicWidth) / 2f
                    _chapterEndGiftDesDrawable.setBounds(textLeft.toInt(), textTop.toInt(), (textLeft + _chapterEndGiftDesDrawable.intrinsicWidth).toInt(), (textTop + _chapterEndGiftDesDrawable.intrinsicHeight).toInt())
                    _chapterEndGiftDesDrawable.draw(pageCanvas)
                }
            }
        }

        // The footer is drawn only on the last page, only if its intrinsic height fits in the
        // remaining space, and it spans the content width.
        footerDrawable?.let {
            if (index == pages.size - 1) {
                if (textPage.remainingSpace >= it.intrinsicHeight) {
                    val width =
                            pageLayout.viewWidth - pageLayout.optionConfig.marginEnd - pageLayout.optionConfig.marginStart
                    val left = pageLayout.optionConfig.marginStart
                    // pages.last() is this page here, since index is the last index; the top is
                    // measured up from the footer line by the free space.
                    val top = (pageLayout.viewHeight - (pageLayout.optionConfig.marginBottom +
                            pageLayout.context.paintLineHeight +
                            (pages.last() as TextPage).remainingSpace)).toInt()
                    val right = left +
                            width.toInt()
                    val bottom = top + it.intrinsicHeight
                    it.setBounds(
                            left,
                            top,
                            right,
                            bottom
                    )
                    it.draw(pageCanvas)
                }
            }
        }

    }

    /**
     * 绘制评论的Icon的Drawable
     */
    private fun drawCommentIcon(line: TextLine, commentIcon: Drawable, commentCount: Int) {
        // 获取之前设置的
        val rect = commentRects[line.indexOfParagraph]
        // The first draw of a paragraph's badge computes a 17x15dp box 1dp after the line's end,
        // vertically centred on the line, and caches it. For example, line top 200, lineHeight 60
        // and commentHeight 45 give a top of 207.
        if (rect == null) {
            val commentWidth = Dimens.dpToPx(17f)
            val commentHeight = Dimens.dpToPx(15f)
            val left = (line.width + Dimens.dpToPx(1f)).toInt()
            val top = (line.height + (lineHeight - commentHeight) / 2).toInt()
            val right = left + commentWidth
            val bottom = top + commentHeight
            val intRect = Rect(left, top, right.toInt(), bottom.toInt())
            commentRects[line.indexOfParagraph] = intRect
            // commentIcon must be a BadgeDrawable. The count is set before every draw because the
            // same drawable is reused for each paragraph.
            commentIcon.bounds = intRect
            (commentIcon as BadgeDrawable).setNumber(commentCount)
            commentIcon.draw(pageCanvas)
        } else {
            commentIcon.bounds = rect
            (commentIcon as BadgeDrawable).setNumber(commentCount)
            commentIcon.draw(pageCanvas)
        }
    }

    /**
     * 绘制上一页的内容
     */
    fun drawPreviousPage(commentBg: Drawable, background: Bitmap, bitmap: Bitmap, layout: PageLayout, isLineComment: Boolean) {
        // The caller must make sure pageIndex is greater than 0.
        if (pages[pageIndex - 1] is TextPage) {
            drawPageAt(commentBg, background, bitmap, pageIndex - 1, layout, isLineComment)
        } else if (pages[pageIndex - 1] is EmptyPage) {
            imageDrawer?.drawImage(bitmap, layout)
        }
    }


    /**
     * 根据字符位置在页面中找到对应的页码索引
     */
    fun seekToPosition(position: Long) {
        // -1 stands for the chapter end and is mapped to textLength, but charOffset still receives
        // the raw position.
        val location = if (position == -1L) {
            textLength
        } else {
            position
        }
        charOffset = position.toInt()
        // Scans pages in order and skips EmptyPage entries. An exact start match picks that page,
        // the first page starting past location picks the one before it, and reaching the last
        // page picks the last page. For example, with offsets 0, 500 and 1000 and location 700,
        // the page at 1000 is past it, so pageIndex becomes that page's index minus 1.
        for (index in pages.indices) {
            if (pages[index] is TextPage) {
                when {
                    (pages[index] as TextPage).offsetInText == location.toInt() -> {
                        pageIndex = index
                        break
                    }
                    (pages[index] as TextPage).offsetInText > location.toInt() -> {
                        pageIndex = index - 1
                        break
                    }
                    index == pages.size - 1 -> {
                        pageIndex = index
                        break
                    }
                }
            }
        }
    }


    fun setChapterEndGiftDesDrawable(drawable: ChapterEndGiftDesDrawable) {
        this.chapterEndGiftDesDrawable = drawable
    }

    fun setChapterEndGiftDrawable(drawable: ChapterEndGiftDrawable) {
        this.chapterEndGiftDrawable = drawable
    }

    fun setDrawnListener(drawer: OnPageDrawnListener) {
        this.drawnListener = drawer
    }

    /**
     * 是否显示章节标题
     */
    fun isHeaderShown() = hasHeader

    private fun getClickLineIndex(pageView: TextPage, y: Float): Int {
        val lines = pageView.lines
        // Comparator for List.binarySearch: 0 when y lies within the line's band from top to top
        // plus lineHeight, positive when the line starts below y, negative otherwise. Lines must
        // therefore be sorted by top, and a negative insertion point comes back when no band
        // contains y.
        return lines.binarySearch { line ->
            when {
                line.height <= y && line.height + lineHeight >= y -> 0
                line.height > y -> 1
                else -> -1
            }
        }
    }

    /**
     * 操作的章节的对应的索引
     */
    fun getChapterIndex() = chapterIndex

    fun setCommentCounts(comments: Map<String, Int>) {
        this.commentCounts.clear()
        // Keys arrive as strings and are parsed with toInt, which throws on non-numeric keys.
        this.commentCounts.putAll(comments.map { it.key.toInt() to it.value })
        // Line-comment mode marks the lines of the same paragraphs.
        this.lineCommentCounts.clear()
        this.lineCommentCounts.putAll(this.commentCounts)
    }

    /**
     * Turns the 0-based paragraph index into the 1-based key of the comment maps; no selection
     * gives 0.
     */
    fun getSelectedBookmarkKey() = selectedBookmark + 1

    fun getSelectedLineKey() = selectedLine + 1

    /**
     * Returns charOffset as last recorded by page turns, seekToPosition or setPageIndex.
     */
    fun getReadPosition() = charOffset.toLong()

    private fun findLineAt(x: Float, y: Float): TextLine? {
        val pageView = pages[pageIndex]
        if (pageView is TextPage) {
            val lines = pageView.lines
            if (lines.isEmpty()) return null
            // Finds the last line whose top is at or above y; for example, tops 0, 60 and 120 with
            // y 90 leave lo at 1. The hit box then confirms that x and y fall inside that line.
            var lo: Int = 0
            var hi = lines.size
            while (hi - lo > 1) {
                val mid = (hi + lo) / 2
                if (lines[mid].height > y) {
                    hi = mid
                } else {
                    lo = mid
                }
            }
            val line = lines[lo]
            val lineTop = line.height
            if (RectF(0f, lineTop, if (line.endOfParagraph) line.width else contentWidth, lineTop + lineHeight).contains(x, y)) {
                return line
            }
        }
        return null
    }

    fun isLineCommented(): Boolean {
        // Looks up the selected paragraph's 1-based key in the line-comment counts.
        return lineCommentCounts[getSelectedLineKey()] != null
    }

    /** Drops the laid-out pages, so the chapter is paginated again. */
    fun clearPages() {
        pages.clear()
        layoutDone = false
    }

    /**
     * 对章节内容进行排版分页
     */
    fun paginate(layout: PageLayout) {
        // These values are stored first because hit tests, highlights and badges use them on every
        // page.
        this.lineHeight = layout.context.textLineHeight

        this.contentWidth = layout.viewWidth - layout.optionConfig.marginStart - layout.optionConfig.marginEnd

        layoutBookmarkDrawable(layout)

        layoutBookmarkIcon(layout)

        // 全部内容分割成的TextLine
        val textLines = layout.layoutWords(processedText, this.textLines, layout.optionConfig.indent)
        // 全部标题内容分割成的TextLine
        val titleLines = layout.layoutLines(title)

        // The titleLines field is replaced so drawPageAt draws the freshly laid-out title.
        this.titleLines.clear()
        this.titleLines.addAll(titleLines)

        // 根据标题行数和全部内容的TextLine进行分页
        val pages = layout.paginate(titleLines.size, textLines)
        this.pages.clear()

        // 起始章节 以及 需要显示Header的章节 第一页为空页
        if (chapterIndex == 0 || hasHeader) {
            // 增加一页空页
            this.pages.add(EmptyPage())
        }

        // 然后加入分好的页面
        this.pages.addAll(pages)

        // The final page needs at least minTrailingHeight of free space for the chapter-end
        // drawables; otherwise a line-less TextPage is appended. The cast requires the last page
        // to be a TextPage.
        if ((this.pages.last() as TextPage).remainingSpace < minTrailingHeight) {
            this.pages.add(TextPage(this.pages.size, emptyList(), 0, layout.viewHeight, layout.viewHeight))
        }
        // Maps the saved charOffset onto the new pages, so re-pagination keeps the reading spot.
        restorePosition()
        layoutDone = true

    }

    private fun layoutBookmarkDrawable(layout: PageLayout) {

        // 重新计算绘制位图中进度图标的绘制区域
        val left = layout.viewWidth - layout.optionConfig.marginEnd - DimenUtil.dpToPx(20f)
        val top = layout.viewHeight - layout.context.paintLineHeight - layout.optionConfig.marginBottom
        val right = left + DimenUtil.dpToPx(20f)
        val bottom = top + layout.context.paintLineHeight
        // r2 insets the top and bottom equally, so the drawable is 8dp tall and centred in the
        // footer line; for example, paintLineHeight 48px with 8dp = 24px gives r2 12. Its
        // 20dp-wide box ends at the right margin.
        val r2 = (layout.context.paintLineHeight - DimenUtil.dpToPx(8f)) / 2
        this.bookmarkDrawable.setBounds(left.toInt(), (top + r2).toInt(), right.toInt(), (bottom - r2).toInt())
    }

    private fun layoutBookmarkIcon(layout: PageLayout) {
        // The icon gets a 24x25dp box flush with the top edge and the right margin.
        val width = Dimens.dpToPx(24f).toInt()
        val height = Dimens.dpToPx(25f).toInt()
        val left = layout.viewWidth.toInt() - layout.optionConfig.marginEnd - width
        val top = 0
        val right = left + width
        val bottom = top + height
        bookmarkIcon.setBounds(left, top, right, bottom)
        bookmarkDrawable.intrinsicHeight
    }

    /**
     * 绘制阅读进度条
     */
    fun updateBookmarkDrawable(readProgress: Int, layout: PageLayout) {
        // Only the drawable's state changes here; it is painted in drawPageAt.
        this.bookmarkDrawable.setProgress(readProgress)
        this.bookmarkDrawable.setPaintColor(layout.optionConfig.themeColor)
    }

    /**
     * 加载字符
     */
    fun splitTextLines(layout: PageLayout) {
        // Must run before paginate, since it sets processedText, textLength and the word list that
        // paginate lays out.
        processedText = getDisplayContent(layout)
        textLength = processedText.length.toLong()
        textLines.clear()
        val textLines = layout.splitWords(processedText)
        this.textLines.addAll(textLines)
    }

    fun setImageDrawer(drawer: ImageDrawer) {
        this.imageDrawer = drawer
    }

    /**
     * Implementations render an EmptyPage into out.
     */
    interface ImageDrawer {
        fun drawImage(out: Bitmap, pageLayout: PageLayout)
    }

    /**
     * isEnd is true when no bookmark lies on the drawn page.
     */
    interface OnPageDrawnListener {
        fun onPageDrawn(isEnd: Boolean)
    }

}

package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.evbetor.app.R
import app.book.model.Book
import app.reader.layout.PageLayout
import app.text.layout.TextLine
import app.ui.dimen.DimenUtil

class CoverItem(private val book: Book, maxWidth: Int, context: Context) {
  private val textPaint = TextPaint()
  private val copyrightHint = context.getString(R.string.copyright_hint)
  private val copyrightHintTop = context.getString(R.string.copyright_hint_top)
  /**
   * Loaded on first access; the !! throws if the drawable cannot be resolved.
   */
  val decorationImage: Drawable by lazy {
    ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_default)!!
  }
  private val lines = mutableListOf<TextLine>()
  private val canvas = Canvas()

  fun draw(bg: Bitmap, decoration: Bitmap, cover: Bitmap?, layout: PageLayout) {
    val displayWidth = layout.viewWidth
    val displayHeight = layout.viewHeight
    canvas.setBitmap(decoration)
    canvas.drawBitmap(bg, 0f, 0f, null)
    val paddingTop = 0f
    // The cover starts one third of the way across, e.g. 360 for a width of 1080.
    val paddingLeft = displayWidth / 3
    var top = paddingTop + 15 * layout.optionConfig.marginStart

    if (cover != null) {
      canvas.drawBitmap(cover, paddingLeft, top, null)
    }
    textPaint.set(layout.context.boldTextPaint)
    textPaint.textSize = DimenUtil.spToPx(24f)
    textPaint.textAlign = Paint.Align.CENTER
    // Moves below the cover area, e.g. 480 plus 42dp for a width of 1080.
    top += displayWidth * 4 / 9 + DimenUtil.dpToPx(42f)

    val lineHeight = layout.context.boldLineHeight
    lines.forEach { line ->
      val lineLeft = (displayWidth - line.width) / 2
      layout.drawLine(canvas, book.name, line, lineLeft, top)
      top += lineHeight
    }

    textPaint.isFakeBoldText = false
    textPaint.textSize = DimenUtil.spToPx(12f)
    val fontMetrics = textPaint.fontMetricsInt
    val textHeight = -fontMetrics.top + fontMetrics.bottom
    // With CENTER alignment, x is the midpoint. The baseline sits one text height below seven
    // eighths of the height, e.g. 1680 plus the text height for a height of 1920.
    canvas.drawText(copyrightHint, displayWidth / 2, textHeight + displayHeight * 7 / 8, textPaint)

    canvas.setBitmap(null)
  }

  fun updateLayout(viewWidth: Int, viewHeight: Int, layout: PageLayout) {
    decorationImage.setBounds(
      layout.optionConfig.marginStart,
      layout.optionConfig.marginStart * 3,
      viewWidth - layout.optionConfig.marginEnd,
      viewHeight - layout.optionConfig.marginEnd * 3
    )
    // The wrap width removes both margins twice, e.g. 1080 - (40 + 40) * 2 = 920.
    val inner = layout.layoutLines(
      book.name,
      viewWidth - (layout.optionConfig.marginStart + layout.optionConfig.marginEnd) * 2f
    )
    // Replaces the previous lines, so repeated calls don't accumulate them.
    lines.clear()
    lines.addAll(inner)
  }
}

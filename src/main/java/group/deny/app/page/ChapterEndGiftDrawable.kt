/*
 * Draws a fully rounded, translucent grey pill with a gift icon on the left and one line of grey
 * text after it. The icon is placed inside the current bounds, and the text starts at the icon's
 * right edge. The intrinsic width is the measured text width plus fixed padding.
 */
package group.deny.app.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.reader.layout.PageLayout
import app.ui.dimen.Dimens.dpToPx
import com.sellano.maojiu.app.R

// 圆角背景，左侧礼物图标，右侧文字
class ChapterEndGiftDrawable(val context: Context, layout: PageLayout, val text: String) : Drawable() {
    private val textBounds = Rect()

    private val decorationImage by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_chapter_end_gift
        )!!
    }
    private val decorationWidth = dpToPx(19f)
    private val decorationHeight = dpToPx(20f)
    private val iconLeftMargin = dpToPx(14f)
    private val textGap = dpToPx(4f)
    /**
     * Row height is 38dp; the icon is 19dp wide and 20dp tall.
     */
    private val height = dpToPx(38f).toInt()

    /**
     * The radius is half the 38dp height, so both ends are semicircles.
     */
    private val cornerRadius = dpToPx(19f)
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#FF666666".toColorInt()
        textSize = dpToPx(14f)
        getTextBounds(text, 0, text.length, textBounds)
    }
    private val textWidth by lazy { paint.measureText(text) }
    private val textHeight by lazy { paint.descent() - paint.ascent() }

    override fun draw(canvas: Canvas) {
        // One paint draws both the background and the text: first a grey with alpha 0xB3, then the
        // text colour is restored below.
        paint.color = Color.parseColor("#b3f2f2f2")
        canvas.drawRoundRect(RectF(bounds), cornerRadius, cornerRadius, paint)
        // decoration
        decorationImage.apply {
            // The icon is inset (38 − 20) / 2 = 9dp from the top and bottom of the bounds, so it
            // is 20dp tall only when the bounds are 38dp high.
            setBounds(
                (this@ChapterEndGiftDrawable.bounds.left + iconLeftMargin).toInt(),
                (this@ChapterEndGiftDrawable.bounds.top.toFloat() + (height - decorationHeight) / 2f).toInt(),
                (this@ChapterEndGiftDrawable.bounds.left + iconLeftMargin + decorationWidth).toInt(),
                (this@ChapterEndGiftDrawable.bounds.bottom - (height - decorationHeight) / 2f).toInt()
            )
            draw(canvas)
        }
        // text
        paint.color = "#FF666666".toColorInt()
        // The text starts at left + 14 + 19 + 4 = 37dp, and its baseline is centred in the 38dp
        // row.
        canvas.drawText(
            text,
            decorationImage.bounds.right + textGap,
            bounds.top + (height - (paint.descent() + paint.ascent())) / 2f,
            paint
        )
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        // Width = text + 19 + 14 × 2 + 4 + 1 = text + 52dp, which leaves 15dp after the text.
        return (textWidth + decorationWidth + iconLeftMargin * 2 + textGap + dpToPx(1f)).toInt()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}

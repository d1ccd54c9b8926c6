/*
 * Draws a row of overlapping circular avatars followed by a line of text, or only the text when no
 * avatars are set. Each avatar drawable is placed on a white, shadowed disc, and each next avatar
 * is shifted right so that it overlaps the previous one. The text is then drawn after the last
 * avatar, vertically centred in a 26dp row. The text bounds and the avatar count set the intrinsic
 * size, so callers should call setText and putAvatar before reading that size.
 */
package group.deny.app.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.reader.layout.PageLayout
import app.ui.dimen.Dimens.dpToPx
import com.sellano.maojiu.app.R

/**
 * 头像在前
 * ◉◉
 */
class ChapterEndGiftDesDrawable(
    val context: Context,
    layout: PageLayout,
    private var text: String,
    private val avatars: MutableMap<Int, Drawable> = mutableMapOf()
) : Drawable() {
    /**
     * Tight pixel bounds of the current text, measured at construction and again in setText; the
     * plain-text baseline and the intrinsic size both use them.
     */
    private val textBounds = Rect()

    private val decorationImage by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_chapter_end_gift
        )!!
    }
    /**
     * A 13dp radius gives a 26dp disc, the same as contentHeight, and the 24dp avatar inset by the
     * 1dp gap leaves a 1dp white ring around it.
     */
    private val circleRadius = dpToPx(13f)
    private val avatarWidth = dpToPx(24f)
    private val avatarHeight = dpToPx(24f)
    private val gap = dpToPx(1f)
    private val verticalPadding = dpToPx(4f)
    private val textMargin = dpToPx(9f)
    private val contentHeight = dpToPx(26f).toInt()
    private val avatarOverlap = dpToPx(15f)

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#454545".toColorInt()
        textSize = dpToPx(13f)
        getTextBounds(text, 0, text.length, textBounds)
    }

    /**
     * Putting the same key again replaces the earlier avatar, so the avatar count is the number of
     * distinct keys.
     */
    fun putAvatar(key: Int, value: Drawable) {
        avatars.put(key, value)
    }

    /**
     * The reserved width starts at 26dp for one disc and adds 15dp for each extra avatar, but it
     * stops growing at three avatars.
     */
    fun getAvatarsWidth() = when (avatars.size) {
        0 -> 0f
        1 -> dpToPx(26f)
        2 -> dpToPx(41f)
        else -> dpToPx(56f)
    }

    /**
     * Measures the new text again so that the intrinsic width and height follow it.
     */
    fun setText(des: String) {
        this.text = des
        paint.getTextBounds(des, 0, des.length, textBounds)
    }

    override fun draw(canvas: Canvas) {
        // Without avatars, the baseline sits one text height below the top padding, so the text is
        // top-aligned.
        if (avatars.isEmpty()) {
            // 纯文本
            canvas.drawText(
                text,
                bounds.left.toFloat(),
                bounds.top.toFloat() + verticalPadding + textBounds.height(), paint
            )
        } else {
            var left = bounds.left
            val top = bounds.top.toFloat() + verticalPadding
            // The shared paint is set to white with a shadow for the discs, and it is reset before
            // the text is drawn.
            paint.color = Color.WHITE
            avatars.values.forEach { drawable ->
                drawable.apply {
                    paint.setShadowLayer(
                        dpToPx(3f),
                        dpToPx(1f),
                        dpToPx(2f),
                        "#ff333333".toColorInt()
                    )
                    canvas.drawCircle(
                        left.toFloat() + circleRadius, top + circleRadius, circleRadius, paint
                    )
                    setBounds(
                        (left.toFloat() + gap).toInt(),
                        (top + gap).toInt(),
                        (left.toFloat() + gap + avatarWidth).toInt(),
                        (top + gap + avatarHeight).toInt()
                    )
                    draw(canvas)
                    // Each step moves right by 1 + 24 + 1 − 15 = 11dp, so starting from 0 the
                    // avatars begin at 11dp, 22dp and so on.
                    left = (this.bounds.right + gap - avatarOverlap).toInt()
                }
            }
            paint.setShadowLayer(0f, 0f, 0f, "#FF333333".toColorInt())
            paint.color = "#FF333333".toColorInt()
            // After n avatars, x = 11n + 24 − 15 + 9 = 11n + 18dp, which is 29dp for one avatar;
            // the ascent is negative, so the baseline formula centres the glyphs in the 26dp row.
            canvas.drawText(
                text,
                left + avatarWidth - avatarOverlap + textMargin,
                bounds.top.toFloat() + verticalPadding + (contentHeight - (paint.descent() + paint.ascent())) / 2f,
                paint
            )
        }
    }

    override fun getIntrinsicHeight(): Int {
        // With avatars, the height is fixed by contentHeight no matter how tall the text is.
        return if (avatars.isEmpty())
            ((textBounds.height() + verticalPadding * 2).toInt())
        else (contentHeight + verticalPadding * 2).toInt()
    }

    override fun getIntrinsicWidth(): Int {
        return if (avatars.isEmpty()) {
            textBounds.width()
        } else {
            (textBounds.width() + textMargin + getAvatarsWidth() + dpToPx(2f)).toInt()
        }
    }

    /**
     * Alpha and colour filter affect only the paint, so the avatar drawables are not changed.
     */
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

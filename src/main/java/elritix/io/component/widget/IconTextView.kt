/*
 * A View that draws, on one line, an optional square icon, a text, an optional chevron and an
 * optional end badge, from styled attributes read once in init. onMeasure settles the icon size
 * when none was given, the badge size and the natural content size, and onDraw places everything
 * from those results. Content setters request a new layout and redraw. A single filterColor is
 * shared by the icon and the badge, and it is reapplied to icons and badges set later.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import elritix.io.component.R
import kotlin.math.abs

class IconTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var icon: Drawable?
    private var badge: Drawable?
    private var text: CharSequence = ""

    private val paint: Paint

    private val textColor: Int
    private val textSize: Int
    private val gravity: Int
    private val drawablePadding: Int
    private val badgePadding: Int

    private val showArrow: Boolean

    /**
     * A square box from 0 to iconWidth, assigned to the icon at draw time and set in onMeasure.
     */
    private val iconBounds: Rect
    /**
     * Natural content width and height from the last onMeasure, which onDraw uses to center the
     * content under Gravity.CENTER.
     */
    private val measuredBounds: Rect
    /**
     * Set in init when both badge dimensions are positive. Otherwise it is filled from the badge's
     * intrinsic size on a measure pass while still empty, and kept afterwards.
     */
    private val badgeBounds: Rect

    /**
     * This is -1 when the width is not given in XML. onMeasure replaces any value of 0 or less
     * while an icon exists.
     */
    private var iconWidth = 0

    private val fontFamily: String
    private val fontRes: Int

    private var iconTintColor = 0

    /**
     * WHITE means no filter. For any other value, setIcon and setBadge apply
     * LightingColorFilter(0, filterColor), which turns every pixel into this color while keeping
     * alpha.
     */
    private var filterColor = Color.WHITE

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
        icon = ta.getDrawable(R.styleable.IconTextView_iconSrc)
        badge = ta.getDrawable(R.styleable.IconTextView_badgeSrc)
        text = ta.getText(R.styleable.IconTextView_android_text) ?: ""
        textColor = ta.getColor(R.styleable.IconTextView_android_textColor, Color.BLACK)
        textSize = ta.getDimensionPixelSize(R.styleable.IconTextView_android_textSize, dpToPx(14f))
        gravity = ta.getInteger(R.styleable.IconTextView_android_gravity, Gravity.START)
        drawablePadding = ta.getDimensionPixelOffset(
            R.styleable.IconTextView_drawablePadding,
            dpToPx(8f)
        )
        badgePadding =
            ta.getDimensionPixelOffset(R.styleable.IconTextView_badgePadding, dpToPx(8f))

        showArrow = ta.getBoolean(R.styleable.IconTextView_showArrow, false)

        iconWidth = ta.getDimension(R.styleable.IconTextView_iconWidth, -1f).toInt()

        fontFamily = ta.getString(R.styleable.IconTextView_fontFamily) ?: ""
        fontRes = ta.getResourceId(R.styleable.IconTextView_fontRes, -1)
        val badgeWidth = ta.getDimensionPixelSize(R.styleable.IconTextView_badgeWidth, -1)
        val badgeHeight = ta.getDimensionPixelSize(R.styleable.IconTextView_badgeHeight, -1)
        // The tint attribute goes through setIconFilterColor, so it also becomes the filterColor
        // for icons and badges set later.
        if (ta.hasValue(R.styleable.IconTextView_iconTintColor) && icon != null) {
            iconTintColor = ta.getColor(R.styleable.IconTextView_iconTintColor, Color.GRAY)
            setIconFilterColor(iconTintColor)
        }

        ta.recycle()

        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.textSize = textSize.toFloat()
        paint.color = textColor
        // fontFamily takes priority when both font attributes are given.
        if (fontFamily.isNotEmpty()) {
            paint.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        } else if (fontRes != -1) {
            paint.typeface = ResourcesCompat.getFont(context, fontRes)
        }

        iconBounds = Rect()
        measuredBounds = Rect()
        badgeBounds = Rect()

        if (badgeWidth > 0 && badgeHeight > 0)
            badgeBounds.set(0, 0, badgeWidth, badgeHeight)

        // The outline follows the view bounds, while drawing is not clipped to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = ViewOutlineProvider.BOUNDS
            clipToOutline = false
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sc = canvas.save()

        // Only an exact Gravity.CENTER shifts the content, by half the spare width: a measured
        // width of 300px with a natural width of 200px gives 50px. The shift moves the icon, text,
        // arrow and badge alike until the final restore.
        if (gravity == Gravity.CENTER) {
            canvas.translate(((measuredWidth - measuredBounds.width()) shr 1).toFloat(), 0f)
        }

        icon?.let {
            val save = canvas.save()
            it.bounds = iconBounds
            val iconHeight = iconBounds.height()
            // Centers the icon within the padded height. With height 48, padding 8 and 8, and icon
            // 24, this gives 4, so the icon's top lands at 12.
            val paddingVertical = (measuredHeight - paddingTop - paddingBottom - iconHeight) / 2

            canvas.translate((paddingStart).toFloat(), paddingTop + paddingVertical.toFloat())
            it.draw(canvas)
            canvas.restoreToCount(save)
        }

        val fontMetrics = paint.fontMetricsInt
        val h = fontMetrics.bottom - fontMetrics.top

        // The baseline is half the view height plus half the line height minus the descent. For
        // example, height 48, top -19, bottom 5 and descent 4 give 24 + 12 - 4 = 32.
        val textCenterVerticalBaselineY = (measuredHeight shr 1) + (h shr 1) - abs(fontMetrics.descent).toFloat()
        // The text x position adds iconWidth whether or not an icon is present.
        val textX = paddingStart + drawablePadding + iconWidth.toFloat()
        canvas.drawText(text, 0, text.length, textX, textCenterVerticalBaselineY, paint)

        // Draws two 2px strokes in the text paint that meet 20dp from the right edge at mid-height
        // and reach back by measuredHeight/8 to 3/8 and 5/8 of the height. Because shr binds
        // looser than *, measuredHeight * 3 shr 3 is 3h/8, so a height of 48 gives 18.
        if(showArrow) {
            paint.strokeWidth = 2f
            canvas.drawLine(measuredWidth - dpToPx(20f).toFloat(), (measuredHeight shr 1).toFloat(), (measuredWidth - dpToPx(20f) - measuredHeight / 8).toFloat(),
                (measuredHeight * 3 shr 3).toFloat(), paint)
            canvas.drawLine(measuredWidth - dpToPx(20f).toFloat(), (measuredHeight shr 1).toFloat(), (measuredWidth - dpToPx(20f) - measuredHeight / 8).toFloat(),
                (measuredHeight * 5 shr 3).toFloat(), paint)
        }
        badge?.let {
            val save = canvas.save()
            it.bounds = badgeBounds
            // The badge is right-aligned inside the end padding and centered vertically the same
            // way as the icon.
            val x = measuredWidth - paddingEnd - badgeBounds.width()
            val paddingVertical = (measuredHeight - paddingTop - paddingBottom - badgeBounds.height()) / 2

            canvas.translate(x.toFloat(), paddingTop + paddingVertical.toFloat())
            it.draw(canvas)
            canvas.restoreToCount(save)
        }

        canvas.restoreToCount(sc)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddingBottom = paddingBottom
        val paddingTop = paddingTop
        val paddingStart = paddingStart
        val paddingEnd = paddingEnd

        val fontMetrics = paint.fontMetricsInt

        //set iconWidth if it not set by Xml
        if (icon != null && iconWidth <= 0) {
            // Example: a line height of 24px, 4dp = 8px and paddingBottom 8px give 24 + 16 - 8 =
            // 32. The result stays in iconWidth, so later measures reuse it until setIconWidth
            // sets 0 or less.
            iconWidth =
                abs(fontMetrics.bottom - fontMetrics.top) + 2 * dpToPx(4f) - paddingBottom
        }

        iconBounds.set(0, 0, iconWidth, iconWidth)

        // The text width is truncated to an integer before drawablePadding is added.
        val w =
            (iconWidth + paddingStart + paddingEnd + paint.measureText(text, 0, text.length)).toInt() + drawablePadding

        if (badgeBounds.isEmpty) {
            badge?.let {
                val intrinsicWidth = it.intrinsicWidth
                val intrinsicHeight = it.intrinsicHeight
                badgeBounds.set(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }

        // badgePadding is added even when there is no badge.
        val bw = w + badgeBounds.width() + badgePadding

        // Height comes from the square icon size, or from the text height when no icon size is set.
        val h = paddingTop + (if (iconWidth > 0) iconWidth else abs(fontMetrics.bottom - fontMetrics.top)) + paddingBottom

        measuredBounds.set(0, 0, bw, h)

        // resolveSize keeps the natural size under UNSPECIFIED, caps it at the spec size under
        // AT_MOST and uses the spec size under EXACTLY.
        setMeasuredDimension(
            View.resolveSize(bw, widthMeasureSpec),
            View.resolveSize(h, heightMeasureSpec)
        )
    }

    /**
     * Rounds to the nearest pixel, so 14dp at density 2.625 gives 36.75, which becomes 37.
     */
    fun dpToPx(dp: Float): Int {
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context
                    .resources.displayMetrics
            )
        )
    }

    /**
     * An id of 0 is ignored. badgeBounds is not reset, so a new badge is drawn at the size already
     * recorded.
     */
    fun setBadge(resId: Int) {
        if (resId != 0) {
            val drawable = AppCompatResources.getDrawable(context, resId)
            badge = drawable
            if (filterColor != Color.WHITE) drawable!!.colorFilter = LightingColorFilter(0, filterColor)
            requestLayout()
            invalidate()
        }
    }

    fun setText(text: CharSequence) {
        this.text = text
        requestLayout()
        invalidate()
    }

    fun setTextColor(color: Int) {
        // reset also drops the typeface and the anti-alias flag set in init. These are restored
        // along with the color and text size.
        val typeface = paint.typeface
        // This also clears the arrow's strokeWidth, which onDraw sets again before drawing the
        // arrow.
        paint.reset()
        paint.typeface = typeface
        paint.isAntiAlias = true
        paint.color = color
        paint.textSize = textSize.toFloat()
        requestLayout()
        invalidate()
    }

    fun setIcon(drawable: Drawable?){
        icon = drawable
        // A null drawable is accepted only while filterColor is WHITE, because the filter branch
        // forces the drawable non-null.
        if (this.filterColor != Color.WHITE) drawable!!.colorFilter = LightingColorFilter(0, this.filterColor)
        requestLayout()
        invalidate()
    }

    fun setBadgeFilterColor(@ColorInt color: Int) {
        // Both filter setters write the same filterColor, so the color last set by either one is
        // what later setIcon and setBadge calls apply.
        this.badge?.colorFilter = LightingColorFilter(0, color)
        this.filterColor = color
    }

    fun setIconFilterColor(@ColorInt color: Int) {
        this.icon?.colorFilter = LightingColorFilter(0, color)
        this.filterColor = color
    }

    fun setIconTintColor(color: Int) {
        iconTintColor = color
        icon?.also {
            // SRC_IN keeps the icon's alpha shape and fills it with the color. It replaces any
            // lighting filter on the current icon, but it is not reapplied to icons set later and
            // leaves filterColor unchanged.
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setIcon(resId: Int) {
        if (resId != 0) {
            setIcon(AppCompatResources.getDrawable(context, resId))
        }
    }

    fun setIconWidth(width: Int) {
        // A value of 0 or less makes onMeasure derive the size again while an icon is present.
        iconWidth = width
        requestLayout()
        invalidate()
    }
}

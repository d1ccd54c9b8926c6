/*
 * Lets the normal ImageView measurement pick the width, then replaces only the height; a ratio of
 * 0 or less keeps the measured height.
 */
package com.evbetor.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** ImageView whose height follows its width: height = width * [ratio] when [ratio] > 0. */
open class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var ratio: Float = 0f
        set(value) {
            field = value
            // Requests a new layout, so onMeasure runs again with the new ratio.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0f) {
            val width = measuredWidth
            // Example: width 300 with ratio 1.5 gives height 450; toInt drops any fraction, and
            // the height spec is ignored.
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}

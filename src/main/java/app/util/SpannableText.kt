/*
 * Extensions that color a given range or the first match of a substring, and apply the result to a
 * TextView.
 */
package app.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

fun CharSequence.applyForegroundColor(range: IntRange, @ColorInt color: Int): CharSequence {
    val spannable = SpannableStringBuilder(this)
    spannable.setSpan(ForegroundColorSpan(color), range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun CharSequence.findRange(target: CharSequence): IntRange {
    // The range's last is one past the match, so "world" in "hello world" gives 6..11, which
    // applyForegroundColor uses as the exclusive end.
    return indexOf(target.toString()).let { it..(it + target.length) }
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return this?.isNotEmpty() == true
}

fun TextView?.setHighlightedText(
    string: CharSequence? = this?.text, filter: CharSequence? = this?.text, range: IntRange? = null, @ColorInt color: Int
): TextView? {
    // Does nothing when the view or string is null or empty, or when neither a range nor a filter
    // is given; an explicit range takes precedence over the filter.
    if (this != null && !string.isNullOrEmpty() && (!filter.isNullOrEmpty() || range != null)) {
        if (range != null) {
            text = string.applyForegroundColor(range, color)
        } else if (filter.isNotNullOrEmpty()) {
            text = string.applyForegroundColor(string.findRange(filter!!), color)
        }
    }
    return this
}

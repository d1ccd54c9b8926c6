/*
 * Gates both touch paths of ViewPager on one flag. When the flag is off, the pager neither
 * intercepts touches from its pages nor handles drags itself, so the children still get their
 * touches.
 */
package com.evbetor.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager whose swipe paging can be turned off with [setScroll]; setCurrentItem still works. */
class NoScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollEnabled = true

    fun setScroll(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollEnabled && super.onInterceptTouchEvent(ev)

    /**
     * Reports the event as unhandled while disabled, so it goes back up to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        scrollEnabled && super.onTouchEvent(ev)
}

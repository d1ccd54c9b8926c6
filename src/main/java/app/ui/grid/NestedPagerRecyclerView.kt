/*
 * A RecyclerView that settles touch conflicts with the nearest enclosing ViewPager2. Interception
 * by the direct parent is decided per event from the step since the previous event. Paging by the
 * pager is decided from the displacement since the press. The ancestor pager is looked up when the
 * view is attached and forgotten when it is detached.
 */
package app.ui.grid

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * manually process the events in recyclerview when the
 * parent view of it is viewpager2
 */
class NestedPagerRecyclerView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context!!, attrs, defStyle) {

    /**
     * The nearest ViewPager2 ancestor. While it is null, onTouchEvent leaves the pager's input
     * setting untouched.
     */
    private var viewPager: ViewParent? = null
    /**
     * Press position, used for displacement over the whole gesture. This differs from lastX and
     * lastY, which hold the previous event's position.
     */
    private var downX = 0
    private var downY = 0
    private var lastX = 0
    private var lastY = 0

    /**
     * DOWN and a mostly horizontal MOVE ask the direct parent not to intercept. A mostly vertical
     * MOVE and UP allow interception again, and other actions change nothing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                if (abs(deltaX) > abs(deltaY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
            }
        }
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Walks up the parent chain and keeps the first ViewPager2 found.
        var parentParent = parent
        while (parentParent != null) {
            if (parentParent is ViewPager2) {
                viewPager = parentParent
                break
            }
            parentParent = parentParent.parent
        }
    }

    override fun onDetachedFromWindow() {
        viewPager = null
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewPager?.let {
            val viewPager2 = it as ViewPager2
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val canScroll: Boolean
                    val translateLeft = event.x < downX
                    // Needs a LinearLayoutManager or a subclass, and an adapter set, because both
                    // are cast or forced non-null here.
                    val layoutManager = layoutManager as LinearLayoutManager
                    if (layoutManager.canScrollHorizontally()) {
                        // For a horizontal list, the pager takes over only on a leftward swipe
                        // with the last item fully visible or a rightward swipe with the first
                        // item fully visible. For example, with 10 items and item 9 fully shown,
                        // moving left enables the pager.
                        val canScrollRightBound = translateLeft &&
                                layoutManager.findLastCompletelyVisibleItemPosition() ==
                                adapter!!.itemCount - 1
                        val canScrollLeftBound = !translateLeft &&
                                layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        canScroll = canScrollRightBound || canScrollLeftBound
                        viewPager2.isUserInputEnabled = canScroll
                    } else {
                        // For a list that does not scroll horizontally, the pager gets the gesture
                        // when the horizontal displacement since the press exceeds the vertical
                        // one.
                        viewPager2.isUserInputEnabled = abs(event.x.toInt() - downX) > abs(event.y.toInt() - downY)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    downX = 0
                    viewPager2.isUserInputEnabled = true
                }
            }
        }

        return super.onTouchEvent(event)
    }
}

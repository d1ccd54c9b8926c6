/*
 * Replaces SwipeRefreshLayout's check of whether its target can scroll up with a check on the view
 * held in one field; while that field is null, the parent's own check is used.
 */
package com.evbetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * SwipeRefreshLayout whose pull gesture asks a given child (set with [setScollUpChild]) whether it
 * can still scroll up, so the scrolling child need not be the direct child.
 */
class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var scrollUpChild: View? = null

    fun setScollUpChild(view: View?) {
        scrollUpChild = view
    }

    /**
     * canScrollVertically(-1) stays true while that view is not at its top, which holds back the
     * refresh pull.
     */
    override fun canChildScrollUp(): Boolean =
        scrollUpChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
}

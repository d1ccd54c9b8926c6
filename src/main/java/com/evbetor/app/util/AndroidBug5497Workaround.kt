/*
 * Construct this after setContentView, because init takes child 0 of android.R.id.content and the
 * cast fails unless its params are FrameLayout.LayoutParams. addLayoutListener registers the one
 * global-layout listener and removeLayoutListener unregisters it. detach nulls the observer, so
 * remove must run before detach.
 */
package com.evbetor.app.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 按窗口可见区域的底部位置调整内容视图的高度（如软键盘弹出时）
 */
class AndroidBug5497Workaround(activity: Activity) {

    private var treeObserver: ViewTreeObserver? = null
    /**
     * Starts at 0, so the first layout pass with a non-zero visible bottom applies a resize.
     */
    private var lastVisibleHeight: Int = 0
    private var contentParent: ViewGroup? = null
    private var contentView: View? = null
    private val visibleFrame = Rect()
    private val contentLayoutParams: FrameLayout.LayoutParams
    /**
     * Held as one instance so removal unregisters the same object that was added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    init {
        contentParent = activity.findViewById<View>(android.R.id.content) as ViewGroup
        contentView = contentParent!!.getChildAt(0)
        contentLayoutParams = contentView!!.layoutParams as FrameLayout.LayoutParams
    }

    fun detach() {
        contentView = null
        contentParent = null
        treeObserver = null
    }

    fun removeLayoutListener() {
        if (treeObserver == null || treeObserver?.isAlive == false) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            treeObserver?.removeOnGlobalLayoutListener(layoutListener)
        } else {
            treeObserver?.removeGlobalOnLayoutListener(layoutListener)
        }
    }

    fun addLayoutListener() {
        if (treeObserver == null || treeObserver?.isAlive == false) {
            // A dead observer cannot be used, so a fresh one is fetched from the content view.
            treeObserver = contentView?.viewTreeObserver
        }
        treeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun possiblyResizeChildOfContent() {
        contentParent?.getWindowVisibleDisplayFrame(visibleFrame)
        // Example: the keyboard opens and bottom drops from 1920 to 1100, so height becomes 1100.
        // Later passes that still report 1100 do nothing.
        if (visibleFrame.bottom != lastVisibleHeight) {
            contentLayoutParams.height = visibleFrame.bottom
            contentView?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom)
            contentView?.requestLayout()
            lastVisibleHeight = visibleFrame.bottom
        }
    }
}

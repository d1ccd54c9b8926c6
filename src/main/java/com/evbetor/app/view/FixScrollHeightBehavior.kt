/*
 * After the standard scrolling-view placement, pads the child's bottom by how far the app bar can
 * still collapse. Example: a range of 300 and a top of -120 give a padding of 180.
 */
package com.evbetor.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * 按 AppBarLayout 的位置调整 child 的底部内边距
 */
class FixScrollHeightBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val appBarLayout = dependency as AppBarLayout
        val result = super.onDependentViewChanged(parent, child, dependency)

        //使 child 的底部内边距等于 appBarLayout 的 totalScrollRange + top
        val height = appBarLayout.totalScrollRange + appBarLayout.top
        val isHeightError = height != child.paddingBottom
        if (isHeightError) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, height)
            child.requestLayout()
        }
        // Reports a change when the padding was updated or when the base behavior moved the child.
        return isHeightError || result
    }
}

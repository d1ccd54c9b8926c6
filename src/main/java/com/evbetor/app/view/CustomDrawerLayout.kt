/*
 * Restricts where the drawer may take touches away from its content.
 */
package com.evbetor.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(context: Context, attrs: AttributeSet) : DrawerLayout(context, attrs) {
    var intercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Expects the drawer at child index 1; with fewer children getChildAt returns null and the
        // next line throws.
        val drawer = getChildAt(1)
        val configuration = ViewConfiguration.get(context)
        // Example: a width of 1080 and a slop of 16 give 1048, so touches at x ≥ 1048 go to the
        // parent.
        val limitW = width - configuration.scaledTouchSlop * 2
        // intercept 为 true 时，只在抽屉右侧或靠近右边缘处才交给父类拦截
        return if (intercept) {
            if (drawer.right <= ev.x || limitW <= ev.x) {
                super.onInterceptTouchEvent(ev)
            } else false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}

/*
 * Lifecycle hook registered on the Application that styles each activity's status bar when it
 * starts and tells PageHost activities when they come back after a pause. lastActivity and
 * pausedAt are shared by all activities, so the resume check compares against whichever activity
 * resumed last.
 */
package app.base2

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.ui.dimen.StatusBarUtils
import com.sellano.maojiu.app.R

class ActivityThemeCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            @Suppress("DEPRECATION")
            val a = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
            if (a.getBoolean(0, false)) {
                StatusBarUtils.setTranslucentStatus(activity.window)
            }
            // The TypedArray must be recycled after reading.
            a.recycle()
        }
        val isLight = activity.resources.getBoolean(R.bool.app_theme_light)
        if (isLight) {
            StatusBarUtils.setLightStatusBar(activity.window, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Fires only when the same activity resumes more than 100 ms after the last pause: paused
        // at 1000 and resumed at 1050 is skipped, while a resume at 1200 fires; a first resume is
        // skipped because lastActivity differs.
        if (lastActivity == activity && System.currentTimeMillis() - pausedAt > 100 && activity is PageHost) {
            activity.onPageResumed("APP")
        }
        lastActivity = activity
    }
    override fun onActivityPaused(activity: Activity) { pausedAt = System.currentTimeMillis() }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    private var lastActivity: Activity? = null
    private var pausedAt = 0L
}

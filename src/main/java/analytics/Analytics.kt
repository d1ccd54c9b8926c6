/*
 * Provides one analytics entry point in which every method has an empty body, so each call returns
 * at once with no side effect and no stored state. This holds for lifecycle, page, event and
 * numeric report calls alike. Methods marked @JvmStatic can be called from Java as static methods
 * on Analytics; the others need Analytics.INSTANCE when called from Java.
 */
package analytics

object Analytics {
    @JvmStatic fun preInit(context: android.content.Context) {}
    @JvmStatic fun initMainProcess(context: android.content.Context) {}
    @JvmStatic fun initSubProcess(context: android.content.Context) {}
    @JvmStatic fun initInMainProcess(context: android.content.Context) {}
    @JvmStatic fun initInSubProcess(context: android.content.Context) {}
    @JvmStatic fun track(page: String, eventId: String) {}
    @JvmStatic fun trackClassName(className: String) {}
    @JvmStatic fun trackPopupShow(actId: String) {}
    @JvmStatic fun trackSubscribe() {}
    @JvmStatic fun init() {}
    @JvmStatic fun start() {}
    fun stop() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun trackPageView(page: String) {}
    /**
     * Position defaults to "main", so Kotlin callers may pass only eventId, which must then be
     * named because it follows the defaulted parameter.
     */
    fun trackEvent(position: String = "main", eventId: String) {}
    fun reportLevel(level: Int) {}
    @JvmStatic fun trackCategory(categoryName: String) {}
    @JvmStatic fun reportCount(number: Int) {}

    @JvmStatic fun reportRank(rank: Int) {}
    @JvmStatic fun reportIndex(index: Int) {}
    @JvmStatic fun reportStep(step: Int) {}
    @JvmStatic fun reportDuration(duration: Int) {}

    @JvmStatic fun pauseTracking() {}
    @JvmStatic fun resumeTracking() {}

    @JvmStatic fun flushEvents() {}
    @JvmStatic fun clearEvents() {}

    @JvmStatic fun trackPage(page: String) {}
    fun trackClick(position: String, eventId: String) {}
    fun trackExposure(position: String, eventId: String) {}
    @JvmStatic fun trackPositionEvent(position: String, eventId: String) {}
}

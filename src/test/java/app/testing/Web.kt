package app.testing

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.webbridge.JsBridge
import org.robolectric.Shadows.shadowOf

/** The first WebView under this view (Robolectric's WebView renders nothing but records its loads). */
fun View.webView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).webView() }.firstOrNull()
    else -> null
}

/** The JS bridge the app gave the page ("AndroidProxy"), to call as the page's script would. */
val WebView.bridge: JsBridge?
    get() = shadowOf(this).getJavascriptInterface("AndroidProxy") as JsBridge?

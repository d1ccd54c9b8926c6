/*
 * Reads the active network from ConnectivityManager through the application context. A missing
 * context, a missing service or no active network all give false.
 */
package app.ui.dimen

import android.content.Context
import android.net.ConnectivityManager

/** Connectivity checks through [ConnectivityManager]. */
object NetworkUtils {

    /** True when an active network is connected; false for a null [context]. */
    @Suppress("DEPRECATION")
    @JvmStatic fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // A network that exists but is still connecting counts as unavailable.
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)
}

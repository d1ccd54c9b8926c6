/*
 * Fragment base that reports the subclass's pageName to a PageHost activity in onCreate and clears
 * its cached-view map when the view is destroyed.
 */
package app.base2

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireActivity() is PageHost) {
            (requireActivity() as PageHost).setPageName(pageName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Read in onCreate, before any view exists, so it must not depend on the view.
     */
    abstract val pageName: String

    private var cachedViews: HashMap<Any, Any>? = null
}

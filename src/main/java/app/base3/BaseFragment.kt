/*
 * Fragment base that calls loadData at most once per view and disposes its collected subscriptions
 * when the view is destroyed.
 */
package app.base3

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(){

    private var loaded = false
    val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips loading until a later resume while visible.
        if(!loaded && !isHidden ){
            loadData()
            loaded = true
        }
    }

    abstract fun loadData()
}

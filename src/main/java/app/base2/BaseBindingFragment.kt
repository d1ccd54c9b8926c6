/*
 * Fragment base that builds a view binding in onCreateView through createBinding and drops it in
 * onDestroyView, along with the Rx subscriptions gathered in disposables for that view.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding: VB
        get() = _binding!!

    val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable for the next view the fragment
        // creates.
        disposables.clear()
        _binding = null
        clearCachedViews()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun clearCachedViews() {
        cachedViews?.clear()
    }

    private var cachedViews: HashMap<Any, Any>? = null
}

/*
 * Shows a payment selector screen through view binding, with two option views whose clicks are
 * throttled and a toolbar whose navigation icon calls the activity's back handling. The binding
 * exists only between onCreateView and onDestroyView. The click subscriptions made in
 * onViewCreated are cleared in onDestroyView, so they do not outlive the view.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.PaymentSelectorFragBinding
import com.jakewharton.rxbinding3.view.clicks
import com.sellano.maojiu.app.R
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PaymentFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return PaymentFragment()
        }
    }

    /**
     * clear() rather than dispose() leaves the container usable when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private var _binding: PaymentSelectorFragBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PaymentSelectorFragBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst keeps the first click in each 400 ms window, so taps at 0 ms and 150 ms
        // run the handler once.
        val disposeWeixin = view.findViewById<View>(R.id.payment_selector_wechat).clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe { onWechatSelected() }

        val disposeCard = view.findViewById<View>(R.id.payment_selector_paypal).clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe { onPaypalSelected() }

        disposables.addAll(disposeWeixin,
                disposeCard
        )


        binding.toolbar.setTitle(R.string.payment_selector_title)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed();
        }
    }


    private fun onPaypalSelected() {
        parentFragmentManager
    }

    private fun onWechatSelected() {
        parentFragmentManager
    }

}

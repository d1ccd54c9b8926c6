/*
 * Shows the account screen and turns each of its rows into a shortcut to another screen.
 * onCreateView inflates the layout through MyAccountFragBinding and keeps the binding.
 * onViewCreated then looks the rows up by id and attaches click listeners, each of which starts
 * one activity, while the toolbar's navigation icon goes back through the host activity.
 * onDestroyView clears the disposables and drops the binding, so every binding access and every
 * listener belongs to the span between those two callbacks.
 */
package app.accountcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui.binding.MyAccountFragBinding
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity
import com.lanmevia.i18n.app.ui.coupon.CouponActivity
import com.lanmevia.i18n.app.ui.fuel.fuellog.FuelLogActivity
import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity
import com.lanmevia.i18n.app.ui.payment.premium.PremiumActivity
import io.reactivex.disposables.CompositeDisposable

class MyAccountFragment : Fragment() {

    /**
     * binding is non-null only between onCreateView and onDestroyView. Every binding!! below
     * relies on being called inside that window.
     */
    private var binding: MyAccountFragBinding? = null
    /**
     * Created once with the fragment, not with each view; onDestroyView calls clear() rather than
     * dispose(), so the same container still accepts subscriptions after the view is recreated.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed, so the root is not attached here. The fragment manager adds it.
        binding = MyAccountFragBinding.inflate(inflater)
        // binding was assigned on the line above, so this !! cannot throw; the returned root
        // becomes the fragment's view.
        return binding!!.root
    }

    /**
     * Subscriptions are cleared before the view goes. binding is dropped after super, so a
     * back-stacked fragment does not keep the old view tree.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView has set binding, because setClickListeners dereferences it.
        bindViews(view)
        setClickListeners()
    }

    private fun bindViews(view: View) {
        // Each result is stored in a non-null type, so a missing id throws here rather than later.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val payLog: View = view.findViewById(R.id.account_manager_pay_log)
        val subscribeRecord: View = view.findViewById(R.id.account_manager_subscribe_record)
        val rewardLog: View = view.findViewById(R.id.account_manager_reward_log)
        val premiumList: View = view.findViewById(R.id.account_manager_premium_list)
        val fuelLog: View = view.findViewById(R.id.account_manager_fuel_log)
    }

    /**
     * Every listener calls requireContext() when the click is handled, which throws
     * IllegalStateException if the fragment is no longer attached at that moment.
     */
    private fun setClickListeners() {
        binding!!.toolbar.setNavigationOnClickListener {
            // activity is null once the fragment is detached, and the ?. call then makes the tap
            // do nothing.
            activity?.onBackPressed()
        }
        binding!!.accountManagerPayLog.setOnClickListener {
            PaymentLogActivity.start(requireContext())
        }
        binding!!.accountManagerSubscribeRecord.setOnClickListener {
            SubscribeRecordActivity.start(requireContext())
        }
        binding!!.accountManagerRewardLog.setOnClickListener {
            // Unlike the other rows, the reward-log row goes through
            // RecordActivity.startExpenseRecord rather than a start method.
            RecordActivity.startExpenseRecord(requireContext())
        }
        binding!!.accountManagerPremiumList.setOnClickListener {
            PremiumActivity.start(requireContext())
        }
        binding!!.accountManagerFuelLog.setOnClickListener {
            FuelLogActivity.start(requireContext())
        }
        binding!!.accountManagerCoupon.setOnClickListener {
            CouponActivity.start(requireContext())
        }
    }
}

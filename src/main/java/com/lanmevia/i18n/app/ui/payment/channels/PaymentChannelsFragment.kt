/*
 * Shows the payment channels for one order and starts a payment through the channel the user
 * selects. The arguments from newInstance are copied into fields by readArguments, which setupView
 * runs before the footer and the amount depend on isVip. Tapping the submit button sends orderId
 * and payType to PaymentViewModel, and its channel, WeChat and Alipay streams drive the status
 * view, the loading dialog and the payment SDK calls on the main thread. Alipay reports its
 * outcome through a callback, while the WeChat outcome comes back as a local broadcast caught by
 * PayResultReceiver. Both paths end in showPaySuccess or showPayError.
 */
package com.lanmevia.i18n.app.ui.payment.channels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseBindingFragment
import app.book.model.PayParamsHolder
import app.book.model.PaymentChannels
import app.bind.LoadingDialog
import app.display.DisplayUtils
import app.payment.viewmodel.AlipayHelper
import app.payment.viewmodel.PaymentViewModel
import app.resource.Resource
import app.resource.ResourceState
import app.ui.binding.PurchaseListFragBinding
import app.ui.status.StatusHelper
import analytics.Analytics
import com.alipay.sdk.app.PayTask
import com.evbetor.app.view.SimpleRechargeSuccessDialog
import com.sellano.maojiu.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import wechat.WechatPay

class PaymentChannelsFragment :
    BaseBindingFragment<PurchaseListFragBinding>() {
    companion object {
        /**
         * Stores each value under the key that readArguments reads back. isVip is nullable, and a
         * null or missing value is read back as false.
         */
        fun newInstance(
            money: String,
            id: String,
            premium: String,
            isVip: Boolean?,
            type: String
        ) = PaymentChannelsFragment().apply {
            arguments = bundleOf(
                "auto_money" to money,
                "args_id" to id,
                "args_premium" to premium,
                "args_vip" to isVip,
                "args_type" to type
            )
        }
    }

    /**
     * Created lazily on first access, which observeViewModel makes during onViewCreated.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentViewModel.Factory()
        ).get(PaymentViewModel::class.java)
    }
    /**
     * These four start empty and are set from the arguments in readArguments, where each missing
     * argument leaves an empty string.
     */
    private var orderId = ""
    private var autoMoney = ""
    private var premium = ""
    private var payType = ""

    override val pageName: String
        get() = "pay"

    /**
     * The order matters because setupView reads the arguments and builds the header before
     * observeViewModel can deliver a channels result that writes into mTvMoney.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
        observeViewModel()
    }

    /**
     * Initialised in setupView; the retry action of its error state only resets the helper.
     */
    private lateinit var mStateHelper: StatusHelper

    /**
     * Read from the arguments. When true, the footer is left out and the amount is shown as
     * passed, without dividing by 100.
     */
    private var isVip: Boolean = false
    private val mAdapter by lazy { ChannelsListAdapter() }
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Registered in setupView for the PAY_RESULT action and unregistered in onDestroy.
     */
    private val mWechatLoginReceiver: PayResultReceiver by lazy { PayResultReceiver() }

    /**
     * Reads the "status" extra, which defaults to 0 when absent, and passes it with the whole
     * intent to handlePayResult.
     */
    inner class PayResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val resultCode = intent.getIntExtra("status", 0)
            handlePayResult(resultCode, intent)
        }
    }

    private fun setupListeners() {
        // Only the pay_submit child view starts a payment; clicks on other child views fall
        // through the when and do nothing.
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view?.id) {
                R.id.pay_submit -> {
                    startPayment()
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun observeViewModel() {
        // Each stream is observed on the main thread because its handler touches views and
        // dialogs. Every subscription goes into disposables.
        disposables.add(
            mViewModel
                .paymentChannels()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleChannelsState(it)
                }.subscribe()
        )
        disposables.add(
            mViewModel
                .wechatResults()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleWechatPayOrder(it)
                }.subscribe()
        )
        disposables.add(
            mViewModel
                .alipayResults()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleAliPayOrder(it)
                }.subscribe()
        )
    }

    /**
     * Registers the pay-result receiver, reads the arguments, then builds the status helper, list,
     * header and footer, in that order.
     */
    private fun setupView() {
        Analytics.onPause()

        val filter = IntentFilter()
        filter.addAction("elritix.intent.action.PAY_RESULT")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mWechatLoginReceiver, filter)
        // Must run before the isVip check on the footer below and before any showMoney call.
        readArguments()
        mStateHelper = StatusHelper(binding.purchaseStatus).apply {
            showEmpty(
                R.drawable.img_list_empty_book,
                getString(R.string.empty_hint_text_common)
            )
            showErrorWithRetry(
                R.drawable.img_page_error,
                getString(R.string.error_get_purchase_list)
            ) {
                mStateHelper.resetState()
            }
        }
        binding.topPanel.visibility = View.VISIBLE
        binding.purchaseList.layoutManager = LinearLayoutManager(requireContext())
        // Sets spacing by adapter position. Position 0 gets a bottom offset of toPx(30f), and
        // every later row except the last gets toPx(1f). With itemCount 5, positions 1 to 3 get
        // the small offset and position 4 gets none. A view with no adapter position (-1) is also
        // given the first-row offset.
        binding.purchaseList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position < 1) {
                    outRect.bottom = DisplayUtils.toPx(30f).toInt()
                } else if (position != mAdapter.itemCount - 1) {
                    outRect.bottom = DisplayUtils.toPx(1f).toInt()
                }
            }
        })
        binding.purchaseList.adapter = mAdapter

        // Inflated with the list as parent but not attached, so the adapter can own it. mTvMoney
        // keeps its amount view for showMoney.
        val header = layoutInflater.inflate(R.layout.purchase_channels_header, binding.purchaseList, false)
        mTvMoney = header.findViewById<TextView>(R.id.tv_money)

        mAdapter.setHeaderView(header)
        val footer = layoutInflater.inflate(R.layout.layout_footer_payment, binding.purchaseList, false)
        if (!isVip) {
            mAdapter.setFooterView(footer)
        }
        mAdapter.setHeaderFooterEmpty(true, false)
        binding.toolbar.setTitle(R.string.payment_channels_label)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.restoreButton.visibility = View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PurchaseListFragBinding {
        return PurchaseListFragBinding.inflate(inflater, parent, false)
    }

    /**
     * Uses the adapter's selected channel, so with no selection or an unlisted channel code
     * nothing happens. payType goes through toInt, so it must hold an integer string.
     */
    private fun startPayment() {
        val item = mAdapter.selectedItem
        when (item?.channelCode) {
            "weixinpay" -> {
                mViewModel.payWechat(orderId, payType.toInt())
            }
            "alipay" -> {
                mViewModel.payAlipay(orderId, payType.toInt())
            }
        }
    }

    /**
     * A status of 1 shows success, and 0 shows an error dialog with the "message" extra, which
     * must then be present. Any other value is ignored.
     */
    private fun handlePayResult(resultCode: Int, intent: Intent) {
        when (resultCode) {
            1 -> {
                showPaySuccess()
            }
            0 -> {
                val errorMsg = intent.getStringExtra("message")!!
                showPayError(errorMsg)
            }
        }
    }

    private lateinit var mTvMoney: TextView
    /**
     * Each missing argument falls back to an empty string, or to false for isVip.
     */
    private fun readArguments() {
        autoMoney = arguments?.getString("auto_money") ?: ""
        orderId = arguments?.getString("args_id") ?: ""
        premium = arguments?.getString("args_premium") ?: ""
        isVip = arguments?.getBoolean("args_vip") ?: false
        payType = arguments?.getString("args_type") ?: ""
    }

    /**
     * For non-VIP users the amount is an integer count of hundredths, so "1999" shows as 19.99 and
     * "500" as 5.0. VIP amounts are shown unchanged. A non-numeric string makes toInt throw.
     */
    private fun showMoney(money: String) {
        mTvMoney.text = if (!isVip) {
            (money.toInt() / 100.0f).toString()
        } else {
            "$money"
        }
    }

    /**
     * Idle resets the status view and Error shows the network error. Success shows the empty
     * layout for an empty channel list, and otherwise shows the content and replaces the adapter
     * data with a mutable copy.
     */
    private fun handleChannelsState(archData: Resource<PaymentChannels>) {
        when (archData.state) {
            ResourceState.Idle -> {
                mStateHelper.resetState()
            }
            ResourceState.Success -> {
                val payInfo = archData.data
                if (payInfo != null) {
                    if (payInfo.channels.isEmpty()) {
                        mStateHelper.layout.showEmpty()
                    } else {
                        mStateHelper.showContent()
                        mAdapter.setNewData(payInfo.channels.toMutableList())
                    }
                }
                // Runs on every Success, including when data is null, so the header amount is
                // always filled once channels load.
                showMoney(autoMoney)
            }
            is ResourceState.Error -> {
                mStateHelper.showNetworkError()
            }
            else -> {
            }
        }
    }

    /**
     * Any payType other than "2" or "3" asks the view model to refresh the balance. "2" and "3"
     * instead send a local VIP_RESULT broadcast. In both cases the success dialog shows premium,
     * and dismissing it finishes the host activity.
     */
    private fun showPaySuccess() {
        if (payType != "2" && payType != "3") {
            mViewModel.refreshBalance()
        } else {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("elritix.intent.action.VIP_RESULT"))
        }
        SimpleRechargeSuccessDialog.createPaySuccessDialog(requireContext()).apply {
            showContent(premium)
            setOnDismissListener {
                requireActivity().finish()
            }
            show()
        }
    }

    /**
     * The confirm button has no listener, so it only closes the dialog.
     */
    private fun showPayError(errMsg: String) {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setMessage(errMsg)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
        dialog.create().show()
    }

    /**
     * Idle shows the loading dialog while the order string is requested, and Error only hides it.
     * Success hides it and hands the raw order string to AlipayHelper.pay with a PayTask bound to
     * the host activity.
     */
    private fun handleAliPayOrder(archData: Resource<String>) {
        when (archData.state) {
            ResourceState.Idle -> {
                mLoadingDialog.show()
            }
            ResourceState.Success -> {
                mLoadingDialog.dismiss()
                val alipay = PayTask(requireActivity())
                // A Success state is expected to carry the order string.
                val rawOrder = archData.data!!
                AlipayHelper.pay(alipay, rawOrder) { result ->
                    // Map the Alipay result status to a message; only 9000 means paid
                    var isSuccess = false
                    val showMsg = when (result.resultStatus) {
                        "9000" -> {
                            isSuccess = true
                            "支付成功"
                        }
                        "8000" -> "正在处理中"
                        "4000" -> "订单支付失败"
                        "6001" -> "您已取消支付"
                        "6002" -> "网络连接出错，请稍后重试"
                        "6004" -> "支付结果未知，请稍后查看充值记录"
                        "5000" -> "订单重复提交"
                        else -> "支付错误，请稍后重试"
                    }
                    // Every status other than the success case, including unlisted ones, ends in
                    // the error dialog with the mapped message.
                    if (isSuccess) {
                        showPaySuccess()
                    } else {
                        showPayError(showMsg)
                    }
                }
            }
            is ResourceState.Error -> {
                mLoadingDialog.dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * Handles the loading dialog the same way as the Alipay path. On Success the params, which are
     * null if data is null, go to WechatPay.pay. The payment outcome does not return here but
     * later through PayResultReceiver.
     */
    private fun handleWechatPayOrder(archData: Resource<PayParamsHolder>) {
        when (archData.state) {
            ResourceState.Idle -> {
                mLoadingDialog.show()
            }
            ResourceState.Success -> {
                mLoadingDialog.dismiss()
                WechatPay.pay(
                    requireContext(),
                    archData.data?.params
                )
            }
            is ResourceState.Error -> {
                mLoadingDialog.dismiss()
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in setupView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mWechatLoginReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}

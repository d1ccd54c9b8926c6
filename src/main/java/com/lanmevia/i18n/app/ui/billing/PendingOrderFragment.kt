/*
 * Shows a pending order as a bottom sheet dialog with a countdown. The order fields come from the
 * arguments bundle and are each read lazily once. onViewCreated binds the views first, then the
 * listeners, then the data, because the listeners and the data both use those views. The cancel
 * and continue buttons run their listener and then dismiss; the countdown finishing and a cancel
 * of the dialog both take the cancel path.
 */
package com.lanmevia.i18n.app.ui.billing

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.DateUtils
import com.evbetor.app.widget.CountDownChronometer
import com.sellano.maojiu.app.R

class PendingOrderFragment : DialogFragment() {
  private lateinit var priceView: TextView
  private lateinit var coinView: TextView
  private lateinit var premiumView: TextView
  private lateinit var statusView: TextView
  private lateinit var createTimeView: TextView
  private lateinit var timer: CountDownChronometer
  private lateinit var cancelView: View
  private lateinit var continueView: View

  private var cancelListener: View.OnClickListener? = null
  private var continueListener: View.OnClickListener? = null

  /**
   * Each field falls back to an empty string or zero when the arguments or the key are absent.
   */
  private val mId: String by lazy { arguments?.getString("id") ?: "" }
  private val mCoin: Int by lazy { arguments?.getInt("coin") ?: 0 }
  private val mPremium: Int by lazy { arguments?.getInt("premium") ?: 0 }
  private val mPrice: Double by lazy { arguments?.getDouble("price") ?: 0.0 }
  private val mExpiryTime: Int by lazy { arguments?.getInt("expiryTime") ?: 0 }
  private val mCreateTime: Int by lazy { arguments?.getInt("createTime") ?: 0 }
  private val mStatusDesc: String by lazy { arguments?.getString("statusDesc") ?: "" }

  val coin: Int
    get() = mCoin

  val premium: Int
    get() = mPremium

  val price: Double
    get() = mPrice

  val expiryTime: Int
    get() = mExpiryTime

  val createTime: Int
    get() = mCreateTime

  val statusDesc: String
    get() = mStatusDesc

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set in onCreate so that it applies to the dialog that is built afterwards.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    dialog?.apply {
      // Drops the title bar and pins the window to the bottom at full width before the view is
      // inflated.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      window?.attributes?.apply {
        gravity = Gravity.BOTTOM
        width = MATCH_PARENT
      }
    }
    return inflater.inflate(R.layout.pending_order_frag, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Sizing is set again in onStart, when the window is shown, so the sheet spans the width,
    // wraps its content and has a see-through background.
    dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews(view)
    bindListeners()
    bindData()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCancel(dialog: DialogInterface) {
    // A cancel by back press reports to the cancel listener, with the cancel view as the source,
    // just as the cancel button does.
    cancelListener?.onClick(cancelView)
    super.onCancel(dialog)
  }

  private fun bindViews(view: View) {
    priceView = view.findViewById(R.id.pending_order_price)
    coinView = view.findViewById(R.id.pending_order_coin)
    cancelView = view.findViewById(R.id.pending_order_cancel)
    continueView = view.findViewById(R.id.pending_order_continue)
    timer = view.findViewById(R.id.pending_order_time)
    premiumView = view.findViewById(R.id.pending_order_premium)
    statusView = view.findViewById(R.id.pending_order_status)
    createTimeView = view.findViewById(R.id.pending_order_pay_time)
    // Outside touches are ignored, so only a button, back or the countdown ends the dialog.
    dialog?.setCanceledOnTouchOutside(false)
  }

  private fun bindData() {
    // For a price of 4.99 this shows US$4.99, since the Double goes through plain string
    // interpolation.
    priceView.text = "US$${price}"
    premiumView.text = getString(R.string.text_pending_order_premium_detail, premium.toString())
    coinView.text = getString(R.string.text_pending_order_coin_detail, coin.toString())
    statusView.text = statusDesc
    // createTime is in seconds; multiplying by the Long 1000L gives milliseconds without Int
    // overflow, so 1700000000 becomes 1700000000000.
    createTimeView.text = DateUtils.formatDate(
        createTime * 1000L,
        "yyyy-MM-dd HH:mm"
    )
    timer.setTime(expiryTime * 1000L)
    timer.start()
  }

  private fun bindListeners() {
    cancelView.setOnClickListener {
      cancelListener?.onClick(it)
      dismiss()
    }

    continueView.setOnClickListener {
      continueListener?.onClick(it)
      dismiss()
    }

    timer.setOnChronometerTickListener(object : CountDownChronometer.OnCountDownListener {
      override fun onCountDownTick(chronometer: CountDownChronometer) {
      }

      // When the countdown ends, the order is handled like a cancel: the cancel listener runs and
      // the dialog closes.
      override fun onCountDownFinish(chronometer: CountDownChronometer) {
        cancelListener?.onClick(cancelView)
        dismiss()
      }
    })
  }

}

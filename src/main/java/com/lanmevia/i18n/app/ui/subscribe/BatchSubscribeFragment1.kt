/*
 * Shows a bottom-sheet dialog where the reader picks how many upcoming chapters to buy at once and
 * then confirms the purchase. onAttach reads the arguments and the callback, and a lazily built
 * BatchSubscribePresenter uses those values once it is started in onCreateView. onViewCreated then
 * binds the views, wires the listeners and subscribes to the presenter's streams on the main
 * thread. Picking a count calls selectChapter, and the reply fills in price and balance and
 * decides whether the button subscribes or opens payment. A successful subscription hands the
 * chapter ids to SubscribeCallback and closes the dialog.
 */
package com.lanmevia.i18n.app.ui.subscribe

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.util.ToastUtils
import app.book.model.BatchSubscribeInfo
import app.book.model.BatchSubscribeItem
import app.batch.BatchSubscribePresenter
import app.bind.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.widget.CheckableLinearLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import app.ui.grid.GridSpacingDecoration

class BatchSubscribeFragment1 : DialogFragment() {
  /**
   * All five presenter subscriptions are held here so that onDestroyView can dispose of them in
   * one call.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  private var bookId = 0
  private var chapterId = 0
  private var type = 0
  /**
   * When true, the auto-subscribe checkbox is hidden.
   */
  private var showBatch = false
  private var listener: SubscribeCallback? = null

  private lateinit var closeView: View
  private lateinit var listView: RecyclerView
  private lateinit var statusView: View
  private lateinit var loadingView: View
  private lateinit var idleView: View
  private lateinit var chapterView: TextView
  private lateinit var priceView: TextView
  private lateinit var discountPriceView: TextView
  private lateinit var balanceView: TextView
  private lateinit var subscribeView: TextView
  private lateinit var discountView: TextView
  private lateinit var balanceDedicatedView: TextView
  private lateinit var subscribeCheckbox: AppCompatCheckBox
  /**
   * Set once the presenter emits the available chapter ids, so subscribeItem can choose between
   * the "preparing" and "insufficient quantity" messages.
   */
  private var listLoaded = false
  private var loadingDialog: LoadingDialog? = null
  /**
   * Set by showChapterInfo when the spendable amount is below the discounted price, and it turns
   * the submit button into a route to payment.
   */
  private var needsPayment = false

  private lateinit var adapter: CountItemAdapter

  /**
   * Built on first access from the fields that onAttach fills in, so it must not be touched before
   * onAttach or it would capture zero ids. Its first access is start() in onCreateView.
   */
  private val viewModel: BatchSubscribePresenter by lazy {
    BatchSubscribePresenter(
      bookId = bookId,
      chapterId = chapterId,
      autoSubscribe = type,
      repo = ServiceLocator.getBookDetailRepository()
    )
  }

  /**
   * Each stream is moved to the main thread because every handler touches views or shows toasts.
   */
  private fun observeViewModel() {
    disposables.addAll(
      viewModel.getMessage()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext { (code, message) ->
          ToastUtils.showToast(requireContext(),
            getErrorMessage(requireContext(), code, message))
          // An error hides the loading overlay and dialog so another count can be picked.
          loadingDialog?.dismiss()
          statusView.visibility = View.GONE
        }
        .subscribe(),
      viewModel.getBatchDetailInfo()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext {
          showChapterInfo(it)
        }
        .subscribe(),
      viewModel.getAvailableChapterIds().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext {
          // This only records that the id list has arrived; the number itself is read later
          // through getAvailableChapterCount.
          listLoaded = true
        }
        .subscribe(),
      viewModel.getBatchCountList()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext {
          // Once the count options arrive, the spinner gives way to the idle content.
          adapter.setNewData(it)
          loadingView.visibility = View.GONE
          idleView.visibility = View.VISIBLE
        }
        .subscribe(),
      viewModel.getSubscribeResult().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext {
          // The ids go to the callback before dismiss() so the host learns of the purchase while
          // the dialog is still attached.
          loadingDialog?.dismiss()
          ToastUtils.showToast(requireContext(), getString(R.string.message_text_batch_subscribe_success))
          listener?.onSubscribed(it)
          dismiss()
        }
        .subscribe()
    )
  }

  /**
   * The status area starts with the spinner showing until the count list is delivered.
   */
  private fun bindViews(view: View) {
    closeView = view.findViewById(R.id.batch_subscribe_close)
    listView = view.findViewById(R.id.batch_subscribe_list)
    view.findViewById<View>(R.id.batch_subscribe_detail)
    statusView = view.findViewById(R.id.batch_subscribe_status)
    loadingView = view.findViewById(R.id.batch_subscribe_progress)
    idleView = view.findViewById(R.id.batch_subscribe_idle)
    chapterView = view.findViewById(R.id.batch_subscribe_chapter)
    priceView = view.findViewById(R.id.batch_subscribe_price)
    discountPriceView = view.findViewById(R.id.batch_subscribe_price_discount)
    balanceView = view.findViewById(R.id.batch_subscribe_balance)
    subscribeView = view.findViewById(R.id.batch_subscribe_submit)
    discountView = view.findViewById(R.id.batch_subscribe_discount_label)
    balanceDedicatedView = view.findViewById(R.id.batch_subscribe_dedicated_premium)
    subscribeCheckbox = view.findViewById(R.id.subscribe_checkbox)
    statusView.visibility = View.VISIBLE
    loadingView.visibility = View.VISIBLE
    idleView.visibility = View.GONE
    adapter = CountItemAdapter(requireContext())
    // Three count options per row.
    val manager = GridLayoutManager(requireContext(), 3)
    listView.adapter = adapter
    listView.layoutManager = manager
    adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
    val decoration = GridSpacingDecoration.Builder().apply {
      setEdge(18)
      setFirstRowTopAndBottom(8, 4)
      setSpacingAndRowTop(31, 6)
    }.build()
    listView.addItemDecoration(decoration)
    subscribeCheckbox.visibility = if (showBatch) View.GONE else View.VISIBLE
    subscribeCheckbox.setOnClickListener { }
    dialog?.setCanceledOnTouchOutside(true)
  }

  private fun setListeners() {
    listView.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the count that is already selected is ignored, so the same detail is not
        // requested again.
        if (this@BatchSubscribeFragment1.adapter.selectedPosition == position) {
          return
        }
        subscribeItem(position)
      }
    })
    closeView.setOnClickListener {
      listener?.onCancel()
      dismiss()
    }
    subscribeView.setOnClickListener {
      if (needsPayment) {
        // Balance is too low: top up first, the selection is retried in onActivityResult
        startActivityForResult(PaymentActivity.newNavigationIntent(requireContext(),
          bookId = "$bookId"), 100)
        return@setOnClickListener
      }
      // getItem gives null while selectedPosition is still -1, so pressing submit before picking a
      // count does nothing.
      val item = adapter.getItem(adapter.selectedPosition) ?: return@setOnClickListener
      // Any earlier progress dialog is closed before a new one replaces the reference, so only one
      // is ever showing.
      loadingDialog?.dismiss()
      loadingDialog = LoadingDialog(requireContext()).apply {
        setMessage(getString(R.string.loading_text_batch_subscribe))
        setCanceledOnTouchOutside(false)
        show()
      }
      viewModel.subscribeBatch(item.count)
    }
  }

  /**
   * Refuses a count above what is available. For example, a 50-chapter option is refused when
   * getAvailableChapterCount returns 30. Until the id list has loaded the available number may be
   * too low, so the toast then says the list is still being prepared.
   */
  private fun subscribeItem(position: Int) {
    val item = adapter.getItem(position) ?: return
    if (viewModel.getAvailableChapterCount() < item.count) {
      if (!listLoaded) {
        ToastUtils.showToast(requireContext(),
          getString(R.string.message_text_batch_subscribe_preparing))
      } else {
        ToastUtils.showToast(requireContext(),
          getString(R.string.message_text_batch_subscribe_Insufficient_quantity))
      }
      return
    }
    adapter.selectedPosition = position
    // Submit stays disabled until showChapterInfo answers for this selection, so the previous
    // price cannot be confirmed for the new count.
    subscribeView.isEnabled = false
    statusView.visibility = View.VISIBLE
    loadingView.visibility = View.VISIBLE
    idleView.visibility = View.GONE
    viewModel.selectChapter(item.count)
  }

  private fun showChapterInfo(info: BatchSubscribeInfo) {
    statusView.visibility = View.GONE
    subscribeView.isEnabled = true
    chapterView.text = "${info.startChapterTitle} \u2014\u2014 ${info.endChapterTitle}"
    priceView.text = getString(R.string.price_hint_normal, info.price)
    // Equal prices mean no discount, so the discount views are hidden and strike-through is
    // cleared. Otherwise the normal price is struck through and the discounted one is shown beside
    // it.
    if (info.price == info.discountPrice) {
      discountPriceView.visibility = View.GONE
      discountView.visibility = View.GONE
      priceView.paint.isStrikeThruText = false
    } else {
      discountPriceView.visibility = View.VISIBLE
      discountView.visibility = View.VISIBLE
      discountPriceView.text = getString(R.string.price_hint_normal, info.discountPrice)
      priceView.paint.isStrikeThruText = true
    }
    // If getUserInfo returns null, the balance text and needsPayment keep their previous values.
    ServiceLocator.getUserInfo()?.let { userInfo ->
      balanceView.text = getString(R.string.balance_hint, userInfo.gender, userInfo.followCount)
      balanceDedicatedView.text = getString(R.string.balance_dedicated_hint, info.dedicatedPremium)
      balanceDedicatedView.visibility = if (info.dedicatedPremium > 0) View.VISIBLE else View.GONE
      // Example: gender 30, followCount 20 and dedicatedPremium 10 give 60. A discountPrice of 80
      // switches the button to pay now, while 60 or less keeps confirm. The check uses the
      // discounted price, not the normal one.
      val availableFee = userInfo.gender + userInfo.followCount + info.dedicatedPremium
      if (availableFee < info.discountPrice) {
        subscribeView.text = getString(R.string.button_text_pay_now)
        needsPayment = true
      } else {
        subscribeView.text = getString(R.string.confirm_subscribe)
        needsPayment = false
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // After a successful top-up, the same position is selected again so the detail reloads and
    // showChapterInfo recomputes needsPayment with the new balance.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      subscribeItem(adapter.selectedPosition)
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the bottom-dialog theme before the dialog is created.
    setStyle(STYLE_NORMAL, R.style.BottomDialog)
  }
  class CountItemAdapter(val context: Context) :
    BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(R.layout.item_batch_subscribe_count) {
    /**
     * -1 means nothing is selected. The setter redraws the whole list so that both the old and the
     * new highlight update.
     */
    var selectedPosition: Int = -1
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun convert(helper: BaseViewHolder, item: BatchSubscribeItem) {
      helper.setText(R.id.batch_subscribe_item_text,
        context.getString(R.string.batch_subscribe_next_chapter, item.count.toString()))
      // An item is drawn as checked, and its text gets the selected colour, only when its position
      // matches selectedPosition.
      helper.getView<CheckableLinearLayout>(R.id.batch_subscribe_item).isChecked =
        helper.adapterPosition == selectedPosition
      // The discount label is visible only when the item's discount is above zero.
      helper.setGone(R.id.batch_subscribe_item_discount_value, item.discount > 0)
        .setText(R.id.batch_subscribe_item_discount_value, item.discountDesc)
        .setTextColor(R.id.batch_subscribe_item_text,
          Color.parseColor(
            if (helper.adapterPosition == selectedPosition) "#FFFF445B"
            else "#FF979797"))
    }
  }

  /**
   * Implemented by the parent fragment or the host activity to learn the purchased chapter ids or
   * that the dialog was closed without buying.
   */
  interface SubscribeCallback {
    fun onSubscribed(chapterIds: IntArray)

    fun onCancel()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // The window feature is requested before the layout is inflated, since it cannot be changed
    // once content is set.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

    val layoutParams = dialog?.window?.attributes
    layoutParams?.gravity = Gravity.BOTTOM
    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
    // This is the presenter's first access, so the arguments read in onAttach are already in
    // place.
    viewModel.start()
    return inflater.inflate(R.layout.batch_subscribe_frag3, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews(view)
    setListeners()
    observeViewModel()
  }

  override fun onStart() {
    super.onStart()
    // The size is set in onStart because the dialog's window is sized after onCreateView. Full
    // width with wrap-content height keeps it as a bottom sheet.
    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A parent fragment takes precedence over the activity. If neither implements the callback,
    // listener stays null and its calls are skipped.
    listener = parentFragment as? SubscribeCallback ?: context as? SubscribeCallback
    // Missing arguments leave the ids at 0 and showBatch false.
    arguments?.let {
      bookId = it.getInt("book_id")
      chapterId = it.getInt("chapter_id")
      type = it.getInt("type")
      showBatch = it.getBoolean("showBatch")
    }
  }

  override fun onDestroyView() {
    // Subscriptions are disposed before the presenter is cleared, so no late emission reaches
    // views that are being torn down.
    disposables.dispose()
    viewModel.clear()
    super.onDestroyView()
  }

  /**
   * Back press or an outside touch lands here. The close button calls onCancel itself because
   * dismiss() does not route through this method.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    listener?.onCancel()
  }
}

/*
 * Shows a bottom-sheet dialog for buying several chapters of a book at once and forwards the
 * outcome to a host callback. Arguments read in onAttach feed a lazily built
 * BatchSubscribePresenter, which is started in onCreateView. onViewCreated binds the views, sets
 * the listeners and then subscribes to the presenter's streams, whose main-thread handlers switch
 * between loading and idle panels and fill in prices. Choosing a count asks the presenter for that
 * range's details; the submit button then either buys it or opens payment when the balance is too
 * low. The subscriptions are disposed and the presenter cleared in onDestroyView.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.widget.CheckableLinearLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentActivity

import app.ui.grid.GridSpacingDecoration.Builder as GridSpacingDecorationBuilder
import app.util.ToastUtils
import app.book.model.BatchSubscribeInfo
import app.book.model.BatchSubscribeItem
import app.batch.BatchSubscribePresenter
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.bind.LoadingDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BatchSubscribeFragment : DialogFragment() {

    /**
     * Host contract: onSubscribed gets the ids emitted by the subscribe result; onCancel is raised
     * by the close button or by cancelling the dialog.
     */
    interface SubscribeCallback {
        fun onSubscribed(ids: IntArray)
        fun onCancel()
    }

    private lateinit var closeView: View
    private lateinit var countList: RecyclerView
    private lateinit var statusView: View
    private lateinit var chapterView: TextView
    private lateinit var priceView: TextView
    private lateinit var discountPriceView: TextView
    private lateinit var balanceView: TextView
    private lateinit var balanceDedicatedView: TextView
    private lateinit var loadingView: View
    private lateinit var idleView: View
    private lateinit var discountView: TextView
    private lateinit var subscribeView: TextView

    private lateinit var adapter: CountItemAdapter
    /**
     * Holds every stream subscription made in subscribeToViewModel so that onDestroyView can
     * dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lazy, so bookId, chapterId and type are captured on first access; that is viewModel.start()
     * in onCreateView, after onAttach has read the arguments, so touching it earlier would capture
     * zeros.
     */
    private val viewModel by lazy {
        BatchSubscribePresenter(
            bookId,
            chapterId,
            type,
            ServiceLocator.getBookDetailRepository()
        )
    }

    private var bookId = 0
    private var chapterId = 0
    private var type = 0
    /**
     * Set once the available chapter ids arrive; selectItem uses it to choose between the
     * "preparing" and "insufficient" toasts.
     */
    private var dataLoaded = false
    private var callback: SubscribeCallback? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Chosen in bindChapterInfo; decides whether the submit button opens payment or subscribes.
     */
    private var payNow = false

    /**
     * Every handler runs on the main thread because each touches views; an error message also
     * hides the status overlay and any loading dialog so the sheet does not stay blocked.
     */
    private fun subscribeToViewModel() {
        val messages = viewModel.getMessage().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            ToastUtils.showToast(requireContext(), getErrorMessage(requireContext(), it.first, it.second))
            loadingDialog?.dismiss()
            statusView.visibility  = View.GONE
        }.subscribe()
        val details = viewModel.getBatchDetailInfo().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            bindChapterInfo(it)
        }.subscribe()
        val chapters = viewModel.getAvailableChapterIds().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            dataLoaded = true
        }.subscribe()
        // The count list arriving is what swaps the initial progress indicator for the idle panel.
        val counts = viewModel.getBatchCountList().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            adapter.setNewData(it)
            loadingView.visibility = View.GONE
            idleView.visibility = View.VISIBLE
        }.subscribe()
        // A successful purchase closes the progress dialog, informs the host and closes the sheet.
        val result = viewModel.getSubscribeResult().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            loadingDialog?.dismiss()
            ToastUtils.showToast(requireContext(), getString(R.string.message_text_batch_subscribe_success))
            callback?.onSubscribed(it)
            dismiss()
        }.subscribe()
        disposables.addAll(messages, details, chapters, counts, result)
    }

    /**
     * Looks up the views and puts the sheet into its loading state until the count list arrives.
     */
    private fun bindViews(view: View) {
        closeView = view.findViewById(R.id.batch_subscribe_close)
        countList = view.findViewById(R.id.batch_subscribe_list)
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

        // initialize views
        statusView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        idleView.visibility = View.GONE

        adapter = CountItemAdapter(requireContext())
        // Three count options per row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        countList.adapter = adapter
        countList.layoutManager = layoutManager
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        countList.addItemDecoration(GridSpacingDecorationBuilder().apply {
            setEdge(18)
            setFirstRowTopAndBottom(8, 4)
            setSpacingAndRowTop(31, 6)
        }.build())

        // Taps outside the sheet cancel it, which reaches onCancel and so the callback.
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun setListeners() {
        countList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Tapping the item that is already selected does nothing, so the same range is not
                // requested again.
                if (this@BatchSubscribeFragment.adapter.selectedPosition == position) return
                selectItem(position)
            }
        })

        closeView.setOnClickListener {
            callback?.onCancel()
            dismiss()
        }

        subscribeView.setOnClickListener {
            // payNow uses request code 100, which onActivityResult matches to retry the selection
            // after payment.
            if (payNow) {
                val intent = PaymentActivity.newNavigationIntent(requireContext(), bookId = bookId.toString())
                startActivityForResult(intent, 100)
            } else {
                // Skips the request when getItem returns null for the selected position; an
                // existing progress dialog is dismissed before a new one replaces it.
                adapter.getItem(adapter.selectedPosition)?.let {
                    loadingDialog?.dismiss()
                    loadingDialog = LoadingDialog(requireContext())
                    loadingDialog?.setMessage(getString(R.string.loading_text_batch_subscribe))
                    loadingDialog?.setCanceledOnTouchOutside(false)
                    loadingDialog?.show()
                    viewModel.subscribeBatch(it.count)
                }
            }
        }
    }

    /**
     * Accepts a count only if enough chapters are available. For example, with 5 available a count
     * of 10 is refused with a toast, while 3 selects the item, disables submit and shows loading
     * until bindChapterInfo re-enables it.
     */
    private fun selectItem(position: Int) {
        adapter.getItem(position)?.let {
            if (viewModel.getAvailableChapterCount() >= it.count) {
                adapter.selectedPosition = position
                subscribeView.isEnabled = false
                statusView.visibility = View.VISIBLE
                loadingView.visibility = View.VISIBLE
                idleView.visibility = View.GONE
                viewModel.selectChapter(it.count)
            } else {
                // A count of zero available before the ids load means data is still coming, not
                // that chapters are lacking.
                if (!dataLoaded) {
                    ToastUtils.showToast(requireContext(), getString(R.string.message_text_batch_subscribe_preparing))
                } else {
                    ToastUtils.showToast(requireContext(), getString(R.string.message_text_batch_subscribe_Insufficient_quantity))
                }
            }
        }
    }

    /**
     * Fills the price area for the chosen range and decides whether the user can pay from balance.
     */
    private fun bindChapterInfo(info: BatchSubscribeInfo) {
        statusView.visibility = View.GONE
        subscribeView.isEnabled = true
        chapterView.text = "${info.startChapterTitle} —— ${info.endChapterTitle}"
        priceView.text = getString(R.string.price_hint_normal, info.price)
        // With equal prices there is no discount to show; otherwise the original price is struck
        // through beside the discounted one.
        if ((info.price == info.discountPrice)) {
            discountPriceView.visibility = View.GONE
            discountView.visibility = View.GONE
            priceView.paint.isStrikeThruText = false
        } else {
            discountPriceView.visibility = View.VISIBLE
            discountView.visibility = View.VISIBLE
            discountPriceView.text = getString(R.string.price_hint_normal, info.discountPrice)
            priceView.paint.isStrikeThruText = true
        }
        // Without user info the balance texts and payNow keep their previous values.
        ServiceLocator.getUserInfo()?.let {
            balanceView.text = getString(R.string.balance_hint, it.gender, it.followCount)
            balanceDedicatedView.text = getString(R.string.balance_dedicated_hint, info.dedicatedPremium)
            balanceDedicatedView.visibility = if (info.dedicatedPremium > 0) View.VISIBLE else View.GONE
            // Compares gender + followCount + dedicatedPremium with the discounted price. For
            // example, 30 + 10 + 5 = 45 against a price of 50 gives 45 < 50, so the button turns
            // into "pay now".
            if (it.gender + it.followCount + info.dedicatedPremium < info.discountPrice) {
                subscribeView.text = getString(R.string.button_text_pay_now)
                payNow = true
            } else {
                subscribeView.text = getString(R.string.confirm_subscribe)
                payNow = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a successful payment the current selection is requested again so that prices and
        // payNow are recomputed with the new balance.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // pay successful
            selectItem(adapter.selectedPosition)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment implementing the callback wins over the host activity; if neither
        // does, callback stays null and events are dropped.
        callback = parentFragment as? SubscribeCallback ?: context as? SubscribeCallback

        // Missing keys read as 0.
        arguments?.apply {
            bookId = getInt("book_id")
            chapterId = getInt("chapter_id")
            type = getInt("type")
        }
    }

    /**
     * Cancelling by back press or an outside tap notifies the host; the close button calls
     * onCancel itself before dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the BottomDialog theme; setStyle has to run before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature is requested before any content is set, as the window requires.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog?.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Loading begins here, before the view exists; results are picked up once onViewCreated
        // subscribes.
        viewModel.start()
        return inflater.inflate(R.layout.batch_subscribe_frag2, container, false)
    }

    /**
     * Disposing first stops handlers from touching views that are being torn down.
     */
    override fun onDestroyView() {
        disposables.dispose()
        viewModel.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to full width and content height, with a transparent background behind
        // the layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * bindViews has to run first, since the listeners and the stream handlers use the views and
     * the adapter it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setListeners()
        subscribeToViewModel()
    }

    /**
     * Grid adapter for the count options, marking the selected one.
     */
    class CountItemAdapter(val context: Context) : BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(
        R.layout.item_batch_subscribe_count
    ) {

        /**
         * -1 means nothing is selected; each change redraws every item so the old selection is
         * unchecked and the new one checked.
         */
        var selectedPosition = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(helper: BaseViewHolder, item: BatchSubscribeItem) {
            helper.setText(R.id.batch_subscribe_item_text, context.getString(R.string.batch_subscribe_next_chapter, item.count.toString()))

            // Selection is compared with the holder's adapter position, so both the checked state
            // and the text colour follow selectedPosition.
            helper.getView<CheckableLinearLayout>(R.id.batch_subscribe_item).setChecked(helper.adapterPosition == selectedPosition)
            // The discount label is visible only when discount is above zero.
            helper.setGone(R.id.batch_subscribe_item_discount_value, item.discount > 0)
                .setText(R.id.batch_subscribe_item_discount_value, item.discountDesc)
                .setTextColor(R.id.batch_subscribe_item_text, Color.parseColor(if (helper.adapterPosition == selectedPosition) "#FFFF445B" else "#FF979797"))
        }
    }
}

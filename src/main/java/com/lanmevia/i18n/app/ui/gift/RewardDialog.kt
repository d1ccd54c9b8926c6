/*
 * Bottom-anchored dialog that lets the user pick one of six fixed reward tiers in a three-column
 * grid and send it for a book. The balance comes from the view model's user stream and decides
 * whether the commit button sends the reward or opens the payment screen. Sending calls loadBook
 * with the tier's prize_id. The result stream then either notifies the registered listener with
 * the tier image and dismisses, or shows an error toast. All subscriptions share one
 * CompositeDisposable, which is disposed on dismiss. onCreate builds the tiers before onCreateView
 * inflates the binding and onViewCreated wires the grid and streams.
 */
package com.lanmevia.i18n.app.ui.gift

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.book.model.RewardItem
import app.bookdetail.BookDetailViewModel
import app.bookdetail.IntListener
import app.message.getErrorMessage
import app.resource.ResourceState
import app.ui.binding.DialogRewardBinding
import app.util.ToastUtils
import com.jakewharton.rxbinding3.view.clicks
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RewardDialog : DialogFragment() {

    companion object {
        /**
         * Puts the book id and gift flag in the fragment arguments, so they are kept when the
         * system recreates the fragment.
         */
        fun newInstance(bookId: Int, bookGift: Boolean): RewardDialog {
            val fragment = RewardDialog()
            fragment.arguments = Bundle().apply {
                putInt(EXTRA_BOOK_ID, bookId)
                putBoolean(EXTRA_BOOK_GIFT, bookGift)
            }
            return fragment
        }

        private const val EXTRA_BOOK_ID = "book_id"
        private const val EXTRA_BOOK_GIFT = "book_gift"
    }

    /**
     * Index into rewardItems, shared by the grid click handler, the commit button and the result
     * handler; 0 selects the first tier.
     */
    private var selectedIndex = 0
    /**
     * Stays 0 until the user stream emits, so a commit before then opens payment, since 0 is below
     * every tier value.
     */
    private var balance = 0
    private lateinit var binding: DialogRewardBinding
    private lateinit var rewardItems: List<RewardItem>
    private var rewardSuccessListener: IntListener? = null
    /**
     * Falls back to 0 when the arguments are missing.
     */
    private val bookId by lazy { arguments?.getInt(EXTRA_BOOK_ID, 0) ?: 0 }
    /**
     * Scoped to this fragment and built with bookId; it is lazy so the arguments are already set
     * when it is first read.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BookDetailViewModel.BookDetailViewModelFactory(bookId)).get(
            BookDetailViewModel::class.java
        )
    }
    private val adapter by lazy { RewardListAdapter() }

    private val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tier values run from 100 to 5000 with prize ids 1 to 6; each value is compared against
        // balance.
        rewardItems = arrayOf(
            RewardItem(1, "", 100, getString(R.string.premium_unit), R.drawable.ic_send_gift2),
            RewardItem(2, "", 200, getString(R.string.premium_unit), R.drawable.ic_send_gift3),

            RewardItem(3, "", 500, getString(R.string.premium_unit), R.drawable.ic_send_gift4),

            RewardItem(4, "", 1000, getString(R.string.premium_unit), R.drawable.ic_send_gift5),

            RewardItem(5, "", 2000, getString(R.string.premium_unit), R.drawable.ic_send_gift6),

            RewardItem(6, "", 5000, getString(R.string.premium_unit), R.drawable.ic_send_gift7)
        ).asList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRewardBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Fills the screen with a transparent background, so the container area around the
            // reward panel is what catches outside taps.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid is set up first because the click and result handlers index into rewardItems
        // through selectedIndex.
        setupRecyclerView()
        bindClickListeners()
        setupExtras()

    }

    private fun setupExtras() {

    }

    private fun setupRecyclerView() {
        // Clearing first keeps a recreated view from adding the tiers twice, and selectedPosition
        // restores the last pick.
        adapter.data.clear()
        adapter.selectedPosition = selectedIndex
        adapter.addData(rewardItems)
        binding.rewardList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rewardList.adapter = adapter
        // 记录点击位置item
        adapter.setOnItemChildClickListener { _, _, position ->
            selectedIndex = position
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            // With a balance of 300, picking the 500 tier shows the get-coins text and a toast.
            // The button stays enabled so the commit can open payment.
            if (balance >= rewardItems[position].value){
                binding.commitButton.text = requireContext().getString(R.string.gift_dialog_send)
                binding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                binding.commitButton.isEnabled = true
            }else{
                binding.commitButton.text = requireContext().getString(R.string.get_coins_dia)
                binding.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                showToast(getString(R.string.insufficient_balance))
                binding.commitButton.isEnabled = true
            }
        }
    }

    private fun bindClickListeners() {
        disposables.add(binding.commitButton.clicks().subscribe {
            // The balance is checked again at click time. The button is disabled until the result
            // stream re-enables it, which blocks repeated sends.
            if (balance >= rewardItems[selectedIndex].value) {
                viewModel.loadBook(rewardItems[selectedIndex].prize_id)
                binding.commitButton.isEnabled = false
            }else{
                startActivity(PaymentActivity.newNavigationIntent(requireContext()))
            }

        })
        disposables.add(binding.closeButton.clicks().subscribe { dismiss() })
        disposables.add(binding.container.clicks().subscribe { dismiss() })
        // Consuming clicks on the reward panel keeps them from reaching the container, which
        // dismisses.
        disposables.add(binding.rewardView.clicks().subscribe(NoOpConsumer))
        disposables.add(viewModel.getResultObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.commitButton.isEnabled = true
                // A Loading state passes the selected tier's image to the listener and closes the
                // dialog, Error shows a toast, and other states are ignored.
                when (it.state) {
                    is ResourceState.Loading -> {
                        rewardSuccessListener?.onSelected(rewardItems[selectedIndex].img)
                        dismiss()
                    }
                    is ResourceState.Error -> {
                        showToast(getErrorMessage(requireContext(), it.state.code, it.state.message))
                    }
                    else -> {}
                }
            }
            .subscribe())
        disposables.add(viewModel.getUserObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The balance is the sum of the two user fields. For example, 150 + 60 = 210,
                // which makes the 200 tier sendable.
                balance = it.gender + it.followCount
                // Only the label changes here; the enabled state is left as it is.
                if (balance >= rewardItems[selectedIndex].value){
                   binding.commitButton.text = requireContext().getString(R.string.gift_dialog_send)
                }else{
                   binding.commitButton.text = requireContext().getString(R.string.get_coins_dia)
                }
            }
            .subscribe())
    }

    /**
     * Set this before a result arrives; while it is null, a result notifies nobody.
     */
    fun setRewardSuccessListener(onRewardSuccessListener: IntListener) {
        this.rewardSuccessListener = onRewardSuccessListener
    }

    override fun dismiss() {
        super.dismiss()
        // A disposed CompositeDisposable also disposes anything added later, so these streams
        // cannot be rebound on this instance.
        disposables.dispose()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showToast(res: String) {
        // requireContext throws if the fragment is no longer attached.
        ToastUtils.showToast(requireContext(), res)
    }
}

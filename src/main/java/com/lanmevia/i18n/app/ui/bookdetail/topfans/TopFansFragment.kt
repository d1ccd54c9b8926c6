/*
 * Shows a book's fan reward ranking: a swipe-refreshable list fed by RewardViewModel, a bar with
 * the logged-in user's own place, and a gift-success animation. The book id comes in through the
 * fragment arguments and is read in onAttach. From there it goes into the lazily built view model,
 * so it must be set before onViewCreated first touches the view model. Each new list from the view
 * model replaces the adapter data, scrolls to the top when firstLoad is set, stops the refresh
 * spinner and rebuilds the user bar. All subscriptions sit in one CompositeDisposable, which is
 * cleared when the view is destroyed.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetor.app.common.config.PageState
import com.sellano.maojiu.app.R
import com.bumptech.glide.request.RequestOptions
import app.base2.BaseFragment
import app.ui.binding.BookRewardTopFansBinding
import app.bookdetail.IntListener
import app.common.state.switchmap3.RewardViewModel
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.book.model.BookReward
import app.book.model.UserProfile
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class TopFansFragment : BaseFragment(), IntListener {
    private var _binding: BookRewardTopFansBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: BookRewardTopFansBinding get() = _binding!!
    /**
     * Set whenever a reload is requested; the next list update scrolls to the top and clears it.
     */
    private var firstLoad = true
    private var bookId: String = ""

    private val adapter by lazy { TopFansAdapter() }
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Built on first access; toInt throws NumberFormatException if bookId is not a decimal
     * integer.
     */
    private val viewModel: RewardViewModel by lazy {
        ViewModelProvider(
            this,
            RewardViewModel.RewardViewModelFactory(bookId.toInt())
        ).get(RewardViewModel::class.java)
    }
    private lateinit var stateHelper: StatusHelper

    override val pageName: String get() {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onViewCreated, so bookId is ready before the view model is
        // created.
        arguments?.let { bookId = it.getString("book_id") ?: "" }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BookRewardTopFansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        observeViewModel()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity()) }
        binding.toolbar.title = getString(R.string.top_fans_title)
        // Each swipe-to-refresh gesture reloads and marks the next result as a first load; the
        // empty subscribe only starts the stream.
        disposables.add(binding.giftListRefresh.refreshes().doOnNext {
            viewModel.loadRewards()
            firstLoad = true
        }.subscribe())
    }

    private fun observeViewModel() {
        // Results are moved to the main thread before they touch views; null status and login
        // values are dropped.
        disposables.add(viewModel.rewardStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { updateFanList(it) })
        disposables.add(viewModel.statusStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { it?.let { updateState(it) } })
        disposables.add(viewModel.loginStream().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { it?.let { updateUserProfile(it) } })
    }

    private fun setupRecyclerView() {
        // The lazy adapter belongs to the fragment and outlives the view, so rows left from an
        // earlier view are cleared here.
        adapter.data.clear()
        binding.giftListRefresh.setScollUpChild(binding.giftListRv)
        binding.giftListRv.adapter = adapter
        binding.giftListRv.layoutManager = LinearLayoutManager(context)
        // Sets up the empty-state image and text in advance; the retry handler resets the state
        // helper and reloads.
        stateHelper = StatusHelper(binding.giftListState).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
            setRetryListener {
                showStateLoading()
                viewModel.loadRewards()
            }
        }
    }

    private fun updateState(state: PageState) {
        when (state) {
            PageState.ERROR -> {
                stateHelper.showNetworkError()
            }
            PageState.EMPTY -> {
                // An empty result switches to the empty view only when nothing is listed yet, so
                // existing rows stay on screen.
                if (adapter.itemCount == 0) {
                    stateHelper.layout.showEmpty()
                }
            }
            PageState.LOADING -> {
                if (adapter.data.isEmpty()) {
                    stateHelper.showContent()
                }
            }
            PageState.COMPLETE -> {
                stateHelper.showContent()
            }
            else -> {
            }
        }
    }

    /**
     * Fills the user bar's avatar and nickname from the login stream, with the same fallback image
     * as the rows.
     */
    private fun updateUserProfile(userProfile: UserProfile) {
        app.ui.image.ImageLoader.with(requireContext()).load(userProfile.avatar)
            .apply(
                RequestOptions().placeholder(R.drawable.account_center_img_user)
                    .error(R.drawable.account_center_img_user)
            )
            .into(binding.fanUserHead)
        binding.fanUserName.text = userProfile.nick
    }

    private fun updateFanList(data: List<BookReward>) {
        adapter.setNewData(data)
        if (firstLoad) {
            binding.giftListRv.scrollToPosition(0)
            firstLoad = false
        }
        // The spinner stops here, when data arrives, not when the refresh starts.
        binding.giftListRefresh.isRefreshing = false
        updateUserRankStatus()
    }

    override fun onDestroyView() {
        // Unlike dispose, clear lets the same CompositeDisposable accept new subscriptions when
        // the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onSelected(pos: Int) {
        // 展示礼物打赏成功动画
        showGiftSuccess(pos)
        // 重新拉取打赏榜数据
        viewModel.loadRewards()
        firstLoad = true
        // Tells the launching activity through RESULT_OK that a reward was given on this screen.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    private fun showGiftSuccess(pos: Int) {
        binding.giftSuccessFrame.visibility = View.VISIBLE
        val view = binding.giftSuccessImage
        // pos is used directly as a drawable resource id.
        view.setImageResource(pos)
        // Seven scale values give six even steps over 2000 ms, about 333 ms each: 0, 1, 0.75, 1,
        // 0.85, 1, 1, a bounce that settles at full size.
        val animation1 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f, 0.75f, 1f, 0.85f, 1f, 1f)
            .apply { duration = 2000 }
        val animation2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f, 0.75f, 1f, 0.85f, 1f, 1f)
            .apply { duration = 2000 }
        val animation4 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply { duration = 500 }
        // Ten alpha values give nine steps over 2000 ms, so the fade-in from 0 to 1 takes about
        // 222 ms and the image then stays opaque.
        val animation3 =
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
                .apply { duration = 2000 }
        val set = AnimatorSet()
        // Scale and fade-in run together, then the 500 ms fade-out follows, so the whole effect
        // lasts about 2500 ms.
        set.play(animation1).with(animation2).with(animation3).before(animation4)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Hides the overlay only if the fragment is still visible when the animation ends.
                if (isVisible) {
                    binding.giftSuccessFrame.visibility = View.GONE
                }
            }
        })
    }

    private fun showStateLoading() {
        stateHelper.resetState()
    }

    private fun updateUserRankStatus() {
        val adapterData = adapter.data
        // Logged-out users see no personal bar.
        if (ServiceLocator.isLoggedIn) {
            binding.userListStatus.visibility = View.VISIBLE
            val userId = ServiceLocator.getUserId()
            var hasRank = false
            // Checks every row against the current user id; if the id appears more than once, the
            // last match sets the bar.
            adapterData.forEachIndexed { index, data ->
                if (data.userId == userId) {
                    // Outside the top three, the ranking fills a format string, so ranking 12 is
                    // shown through top_fans_list_status1. Ranks 1 to 3 use the same medal
                    // drawables as the list rows, set here as backgrounds.
                    if (data.ranking > 3) {
                        binding.fanUserRank.visibility = View.INVISIBLE
                        binding.fanUserRankNum.visibility = View.VISIBLE
                        binding.fanUserRankNum.text = String.format(
                            getString(R.string.top_fans_list_status1),
                            data.ranking
                        )
                        binding.fanUserAvatar.visibility = View.INVISIBLE
                    } else {
                        binding.fanUserRank.visibility = View.VISIBLE
                        binding.fanUserRankNum.visibility = View.INVISIBLE
                        binding.fanUserAvatar.visibility = View.VISIBLE
                        binding.fanUserAvatar.setBackgroundResource(
                            if (data.ranking == 1) R.drawable.head_fan_rank_one
                            else if (data.ranking == 2) R.drawable.head_fan_rank_two
                            else R.drawable.head_fan_rank_three
                        )
                        binding.fanUserRank.setBackgroundResource(
                            if (data.ranking == 1) R.drawable.icon_fan_rank_one
                            else if (data.ranking == 2) R.drawable.icon_fan_rank_two
                            else R.drawable.icon_fan_rank_three
                        )
                    }
                    hasRank = true
                }
            }
            // When the user is not in the list, a fixed status text takes the place of a rank.
            if (!hasRank) {
                binding.fanUserAvatar.visibility = View.INVISIBLE
                binding.fanUserRank.visibility = View.INVISIBLE
                binding.fanUserRankNum.visibility = View.VISIBLE
                binding.fanUserRankNum.text = getString(R.string.top_fans_list_status4)
            }
            // An empty list hides the bar even after the steps above have filled it.
            if (adapterData.isEmpty()) {
                binding.userListStatus.visibility = View.GONE
            }
        } else {
            binding.userListStatus.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The id is stored in the arguments and read back in onAttach, and the arguments are kept
         * when the fragment is recreated.
         */
        fun newInstance(bookId: String): Fragment {
            return TopFansFragment().apply {
                arguments = Bundle().apply { putString("book_id", bookId) }
            }
        }
    }
}

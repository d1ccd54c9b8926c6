/*
 * Shows the welfare page: one list made of a check-in section and a benefits section, driven by
 * RxJava streams from WelfareViewModel. onViewCreated reads the show_title argument, builds views
 * and adapters in init, attaches click handlers in setListener, and then subscribes to the view
 * model. Each stream's handler runs on the main thread and updates an adapter, the loading dialog
 * or the status layout. User actions such as checking in, receiving a benefit or finishing a task
 * go to the view model, and their outcomes come back through checkInResult, benefitResult and
 * finishTaskResult. Reloads go through viewModel.bindSignState, triggered by pull-to-refresh,
 * retry, a successful login, a completed check-in, or returning to the page after a share or store
 * task.
 */
package com.lanmevia.i18n.app.ui.welfare

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.evbetor.app.view.SimpleRechargeSuccessDialog
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ads.AdsDelegateFragment
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.welfare.adapter.CheckInAdapter
import com.lanmevia.i18n.app.ui.welfare.widget.OffsetComputeLinearLayoutManager

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider

import analytics.Analytics
import app.base.state.Initializer
import app.base2.BaseFragment
import app.book.model.Benefits
import app.book.model.BenefitItem
import app.book.model.DialogRecommend
import app.book.model.FuelPackage
import app.book.model.UserProfile
import app.book.model.WelfareSign
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.dimen.DimenUtil
import app.ui.dimen.StatusBarUtils
import app.bind.LoadingDialog
import app.ui.status.StatusHelper
import app.util.AndroidUtils
import app.util.ShareUtils
import app.util.ObjectUtils
import app.util.ToastUtils
import app.welfare.benefit.adapter.BenefitsAdapter
import app.welfare.home.vm.WelfareViewModel

import kotlin.math.abs

class UserWelfareFragment : BaseFragment(), Initializer {

  private lateinit var toolbar: Toolbar
  private lateinit var stateHelper: StatusHelper
  /**
   * Defaults to true and is overwritten in readArguments, which runs before init reads it for the
   * app bar and CheckInAdapter.
   */
  private var showTitle: Boolean = true
  /**
   * Holds every view-model subscription made in subscribeViewModel so they can all be dropped
   * together when the view goes away.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  private lateinit var statusLayout: NewStatusLayout
  private lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
  private lateinit var recyclerView: RecyclerView
  private lateinit var appBar: View
  private lateinit var headerImg: AppCompatImageView
  private lateinit var banner: ImageView
  private lateinit var adapter: DelegateAdapter
  private lateinit var checkInAdapter: CheckInAdapter
  private lateinit var dailyAdapter: BenefitsAdapter
  private lateinit var rechargeSuccessDialog: SimpleRechargeSuccessDialog
  private lateinit var loadingDialog: LoadingDialog
  private lateinit var adsFragment: AdsDelegateFragment
  private val viewModel: WelfareViewModel by lazy { ViewModelProvider(this).get(WelfareViewModel::class.java) }
  /**
   * Set when the user leaves the page to share or open the store; onResume consumes it once and
   * reloads the sign state.
   */
  private var needsRefresh = false
  /**
   * True while the last background applied was a partly faded gradient, so the solid color is set
   * once after passing the threshold rather than on every scroll event.
   */
  private var greenColor = false
  private var welfareInfo: Benefits? = null
  private var checkInState: WelfareSign? = null
  private val layoutTransitionHelper = ConstraintSet()
  /**
   * One array reused by every scroll event: it is written in place and then pushed into
   * mCustomBgLive through its colors setter.
   */
  private val mGradientColor = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
  private val mCustomBgLive = GradientDrawable(
    GradientDrawable.Orientation.LEFT_RIGHT,
    mGradientColor
  )
  private val mChangedColor = ArgbEvaluator()

  override val pageName: String
    get() = "lottery"

  /**
   * Must run after init and setListener, because the handlers touch stateHelper, the adapters,
   * loadingDialog and refreshLayout, which are all lateinit. Each stream is moved to the main
   * thread before its handler runs, so the handlers may touch views.
   */
  fun subscribeViewModel() {
    val pageState = viewModel.pageState()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { state -> handleLoadingState(state) }
      .subscribe()

    val checkInList = viewModel.checkInList()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { state -> handleCheckInState(state) }
      .subscribe()

    val benefitList = viewModel.benefitList()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { benefits -> onWelfareLoaded(benefits) }
      .subscribe()

    val fuelInfo = viewModel.fuelInfo()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { item -> ignoreSignEvent(item) }
      .subscribe()

    val checkInResult = viewModel.checkInResult()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { state -> handleSignResult(state) }
      .subscribe()

    val benefitResult = viewModel.benefitResult()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { state -> handleFuelResult(state) }
      .subscribe()

    val finishTaskResult = viewModel.finishTaskResult()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { state -> handleErrorResult(state) }
      .subscribe()

    val userResult = viewModel.userResult()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { state -> updateCheckInBadge(state) }
      .subscribe()

    val animTimer = viewModel.animTimer()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext { }
      .subscribe()

    // Adding all nine to one CompositeDisposable lets onDestroyView release them with a single
    // call.
    disposables.addAll(
      pageState,
      checkInList,
      benefitList,
      fuelInfo,
      checkInResult,
      benefitResult,
      finishTaskResult,
      userResult,
      animTimer
    )
  }

  /**
   * Looks up views and builds the list, the scroll-driven header effect and the retry hook; it
   * reads showTitle, so readArguments must come first.
   */
  fun init(view: View) {
    loadingDialog = LoadingDialog(requireContext())
    appBar = view.findViewById(R.id.topPanel)
    refreshLayout = view.findViewById(R.id.benefits_list_refresh)
    recyclerView = view.findViewById(R.id.benefits_list_view)
    banner = view.findViewById(R.id.welfare_banner)
    // adsFragment is assigned in onAttach, which runs before onViewCreated, so it is set by the
    // time this click can fire.
    banner.setOnClickListener {
      adsFragment.onPageClosed("check_in")
    }
    refreshLayout.setScollUpChild(recyclerView)

    val constraintLayout = view.findViewById<ConstraintLayout>(R.id.benefits_constraintLayout)
    layoutTransitionHelper.clone(constraintLayout)
    if (!showTitle) {
      appBar.visibility = View.GONE
    } else {
      // With the app bar shown, the refresh spinner is moved down (start 100px, end 200px) and
      // scaled, so it appears below the bar and is not drawn under it.
      refreshLayout.setProgressViewOffset(true, 100, 200)
    }
    layoutTransitionHelper.applyTo(constraintLayout)
    toolbar = view.findViewById(R.id.toolbar)
    statusLayout = view.findViewById(R.id.benefits_list_status)
    headerImg = view.findViewById(R.id.item_welfare_sign_bg)
    toolbar.setTitle(getString(R.string.benefits_toolbar_title))
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
    toolbar.inflateMenu(R.menu.welfare_rule_menu)
    toolbar.setOnMenuItemClickListener { item: MenuItem ->
      when (item.itemId) {
        R.id.welfare_sign_rule -> WelfareDialog(
          requireContext(),
          getString(R.string.welfare_sign_rule_desc),
          getString(R.string.welfare_sign_rule)
        ).show()
      }
      true
    }
    // RecyclerView
    val layoutManager = OffsetComputeLinearLayoutManager(requireContext())
    // DelegateAdapter joins its sub-adapters in the order they are added, so check-in rows come
    // first and benefit rows follow.
    adapter = DelegateAdapter(layoutManager)
    checkInAdapter = CheckInAdapter(requireContext(), showTitle)
    dailyAdapter = BenefitsAdapter(requireContext())
    adapter.addAdapter(checkInAdapter)
    adapter.addAdapter(dailyAdapter)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    // With no item animator, rebinding rows after each reload does not run change animations.
    recyclerView.itemAnimator = null
    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        super.getItemOffsets(outRect, view, parent, state)
        // itemCount spans both sub-adapters, so only the last row of the whole list gets 68dp of
        // bottom space.
        if (parent.getChildLayoutPosition(view) == adapter.itemCount - 1) {
          outRect.bottom = DimenUtil.dpToPx(68)
        }
      }

    })
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        // Moving the header image up by the scroll offset makes it scroll with the list content.
        headerImg.translationY = -computeVerticalScrollOffset.toFloat()
        // Fade the app bar in over the first 120dp of scrolling
        val threshold = DimenUtil.dpToPx(120)
        // Example: if dpToPx(120) gives 360 and the offset is 90, fraction is 0.25 and the bar is
        // a quarter of the way from transparent to the target color; at 360 or more the else
        // branch applies the full color.
        if (computeVerticalScrollOffset < threshold) {
          val fraction = abs(computeVerticalScrollOffset).toFloat() / threshold
          val nowColor =
            mChangedColor.evaluate(
              fraction,
              Color.TRANSPARENT,
              Color.parseColor("#3C87EF")
            ) as Int
          val cyan =
            mChangedColor.evaluate(
              fraction,
              Color.TRANSPARENT,
              Color.parseColor("#3C87EF")
            ) as Int
          mGradientColor[0] = nowColor
          mGradientColor[1] = cyan
          mCustomBgLive.colors = mGradientColor
          mCustomBgLive.invalidateSelf()
          appBar.background = mCustomBgLive
          greenColor = true
        } else if (greenColor) {
          greenColor = false
          mGradientColor[0] = Color.parseColor("#3C87EF")
          mGradientColor[1] = Color.parseColor("#3C87EF")
          mCustomBgLive.colors = mGradientColor
          mCustomBgLive.invalidateSelf()
          appBar.background = mCustomBgLive
        }
      }
    })
    stateHelper = StatusHelper(statusLayout)
    // Retry clears the error view and asks the view model to reload; the outcome arrives through
    // pageState in handleLoadingState.
    stateHelper.setRetryListener {
      stateHelper.resetState()
      viewModel.bindSignState()
    }
  }

  /**
   * Uses toolbar, refreshLayout and both adapters, so it must run after init.
   */
  fun setListener() {
    toolbar.setNavigationOnClickListener {
      activity?.onBackPressed()
    }
    refreshLayout.setOnRefreshListener {
      refreshLayout.isRefreshing = true
      viewModel.bindSignState()
    }
    checkInAdapter.setOnSignListener {
      // A user id above 0 counts as logged in; otherwise the login screen opens with request code
      // 100, which onActivityResult answers with a reload.
      if (ServiceLocator.getUserId() > 0) {
        Analytics.stop()
        viewModel.triggerCheckIn()
      } else {
        startActivityForResult(LoginActivity.newIntent(requireContext()), 100)
      }
    }
    dailyAdapter.setListener { itemPosition ->
      if (ServiceLocator.getUserId() > 0) {
        // The listener gets a position across the whole DelegateAdapter; findOffsetPosition turns
        // it into the index used by dailyAdapter.getItem.
        val position = adapter.findOffsetPosition(itemPosition)
        val item = dailyAdapter.getItem(position)
        handleWelfareAction(item)
      } else {
        startActivityForResult(LoginActivity.newIntent(requireContext()), 100)
      }
    }
  }

  private fun readArguments() {
    // Falls back to true when there are no arguments or the key is absent, matching newInstance's
    // default.
    showTitle = arguments?.getBoolean("show_title") ?: true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    StatusBarUtils.setLightStatusBar(requireActivity().window, false)
    readArguments()
    // The user profile is loaded only for a logged-in user.
    if (ServiceLocator.getUserId() > 0) {
      viewModel.loadUser()
    }
    // Order matters: init creates the views and adapters, setListener wires them, and
    // subscribeViewModel last lets the stream handlers use both.
    init(view)
    setListener()
    subscribeViewModel()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.user_welfare_frag, container, false)
  }

  override fun onDestroyView() {
    // clear keeps the CompositeDisposable usable, so a recreated view can add new subscriptions to
    // it in onViewCreated.
    disposables.clear()
    super.onDestroyView()
  }

  /**
   * Chooses what a benefit tap does from the item's statusCode; codes not listed do nothing, as
   * does "already_received".
   */
  fun handleWelfareAction(item: BenefitItem) {
    when (item.statusCode) {
      "already_received" -> {
      }
      "cancel" -> {
        ToastUtils.showToast(requireContext(), getString(R.string.benefit_cancel))
        viewModel.bindSignState()
        refreshLayout.isRefreshing = true
      }
      "hang_in_the_air" -> if (ObjectUtils.areEqual("share", item.action)) {
        // The share sheet is shown whether or not the task could be reported, and the page reloads
        // when the user comes back.
        needsRefresh = true
        if (ServiceLocator.getUserId() > 0) {
          viewModel.triggerFinishTask(item.id)
        }
        ShareUtils.share(
          requireContext(),
          getString(R.string.share),
          getString(R.string.share_app_message),
          ServiceLocator.getUserId()
        )
      } else if (ObjectUtils.areEqual("market", item.action)) {
        if (ServiceLocator.getUserId() > 0) {
          needsRefresh = true
          viewModel.triggerFinishTask(item.id)
          AndroidUtils.openMarket(
            requireContext(),
            requireActivity().packageName,
            "com.android.vending"
          )
        } else {
          startActivityForResult(LoginActivity.newIntent(requireContext()), 100)
        }
      } else {
        // The action string is used as the intent action and the intent is limited to this app's
        // package, so only this app's activities can receive it.
        val intent = Intent(item.action)
        intent.setPackage(requireContext().packageName)
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        // The home action brings the existing home screen to the top and asks it to open the
        // bookshelf tab.
        if (ObjectUtils.areEqual(item.action, "open.page.HOME")) {
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          intent.putExtra("tab", "bookshelf")
        }

        // If no activity matches, the exception is dropped and the tap does nothing.
        try {
          startActivity(intent)
        } catch (ignored: Exception) {
        }
      }
      "receive" -> {
        // The result comes back through benefitResult into handleFuelResult.
        Analytics.resumeTracking()
        viewModel.triggerBenefit(item.id)
      }
    }
  }

  /**
   * Keeps the latest benefits; a null result leaves the adapter showing its previous rows.
   */
  fun onWelfareLoaded(result: Benefits?) {
    welfareInfo = result
    if (result != null && result?.banner != null && result?.banner?.floatImage != null) {

    }

    result?.let { dailyAdapter.setBenefits(it) }
  }

  fun ignoreSignEvent(item: FuelPackage) {
  }

  /**
   * Idle is treated as "request in flight" and shows the receiving dialog; Success and Error both
   * dismiss it.
   */
  fun handleFuelResult(state: Resource<Int>) {
    when (state.state) {
      ResourceState.Idle -> {
        loadingDialog.setMessage(getString(R.string.welfare_fuel_receiving))
        loadingDialog.show()
      }
      ResourceState.Success -> {
        // When there is no data, -1 is passed to markReceived.
        val data = state.data ?: -1
        dailyAdapter.markReceived(data)
        loadingDialog.dismiss()
        ToastUtils.showToast(requireContext(), getString(R.string.benefits_success))
      }
      is ResourceState.Error -> {
        loadingDialog.dismiss()
        ToastUtils.showToast(
          requireContext(),
          getErrorMessage(
            requireContext(),
            (state.state as ResourceState.Error).code,
            (state.state as ResourceState.Error).message
          )
        )
      }
      else -> {}
    }
  }

  /**
   * Passes the stored user's verified flag with the sign data, using false when there is no stored
   * user.
   */
  fun handleCheckInState(result: WelfareSign) {
    checkInState = result
    checkInAdapter.setData(ServiceLocator.getUserInfo()?.verified ?: false, result)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // 100 is the request code used for every login launch on this page, so a successful login
    // reloads the sign state.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      viewModel.bindSignState()
      refreshLayout.isRefreshing = true
    }
    // A successful result for request 101 reloads only the fuel info.
    if (101 == requestCode && resultCode == Activity.RESULT_OK) {
      viewModel.bindFuelInfo()
    }
  }

  fun handleSignResult(state: Resource<DialogRecommend>) {
    // Read once before the when block, so the dialog text uses the sign data that was current when
    // this result arrived.
    val signState = this.checkInState
    when (state.state) {
      ResourceState.Idle -> {
        loadingDialog.setMessage(getString(R.string.welfare_fuel_signing))
        loadingDialog.show()
      }
      ResourceState.Success -> {
        loadingDialog.dismiss()
        checkInAdapter.markSigned()
        // The success dialog needs both the response data and the stored sign state for
        // todayPremium; without either, a plain toast is shown instead.
        if (state.data != null && signState != null) {
          rechargeSuccessDialog =
            SimpleRechargeSuccessDialog.createSignedSuccessDialog(requireContext())
          rechargeSuccessDialog.showContent(
            String.format(
              getString(R.string.lottery_today_hint),
              signState.todayPremium
            )
          )
          rechargeSuccessDialog.show()
        } else {
          ToastUtils.showToast(requireContext(), getString(R.string.lottery_success))
        }
        // Reloads after a successful check-in so the list reflects the new sign state.
        viewModel.bindSignState()
      }
      is ResourceState.Error -> {
        loadingDialog.dismiss()
        ToastUtils.showToast(
          requireContext(),
          getErrorMessage(
            requireContext(),
            (state.state as ResourceState.Error).code,
            (state.state as ResourceState.Error).message
          )
        )
      }
      else -> {}
    }
  }

  /**
   * Handles finishTaskResult; only errors are shown, as a toast.
   */
  fun handleErrorResult(state: Resource<Int>) {
    when (state.state) {
      ResourceState.Idle -> {
      }
      ResourceState.Success -> {
      }
      is ResourceState.Error -> {
        ToastUtils.showToast(
          requireContext(),
          getErrorMessage(
            requireContext(),
            (state.state as ResourceState.Error).code,
            (state.state as ResourceState.Error).message
          )
        )
      }
      else -> {}
    }
  }

  /**
   * Loading switches the status layout to content and stops the spinner; Error shows the network
   * error view with a toast; Idle resets the status layout.
   */
  fun handleLoadingState(state: Resource<Boolean>) {
    when (state.state) {
      ResourceState.Loading -> {
        stateHelper.showContent()
        refreshLayout.isRefreshing = false
      }
      is ResourceState.Error -> {
        stateHelper.showNetworkError()
        refreshLayout.isRefreshing = false
        ToastUtils.showToast(
          requireContext(),
          getErrorMessage(
            requireContext(),
            (state.state as ResourceState.Error).code,
            (state.state as ResourceState.Error).message
          )
        )
      }
      ResourceState.Idle -> stateHelper.resetState()
      else -> {}
    }
  }

  /**
   * Drives the check-in section's signed state from the profile's verified flag.
   */
  fun updateCheckInBadge(user: UserProfile) {
    checkInAdapter.setSigned(user.verified)
  }


  override fun onResume() {
    super.onResume()
    // The flag is cleared before reloading, so the reload runs once per return to the page.
    if (needsRefresh) {
      needsRefresh = false
      viewModel.bindSignState()
      refreshLayout.isRefreshing = true
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The ads fragment is created for the "check_in" placement, with this fragment as its
    // listener.
    adsFragment = AdsDelegateFragment.newInstance(listOf("check_in"))
    adsFragment.setAdsListener(this)
    val transaction = childFragmentManager.beginTransaction()
    // Added without a container, so it has no view on the page.
    transaction.add(adsFragment, "AdsDelegateFragment")
    transaction.commit()
  }

  companion object {
    /**
     * Stores showTitle under the "show_title" key that readArguments reads back.
     */
    fun newInstance(showTitle: Boolean = true): Fragment {
      return UserWelfareFragment().apply {
        arguments = bundleOf(
          "show_title" to showTitle
        )
      }
    }
  }
}

/*
 * Shows the account center screen: the user's profile, coin and premium counters, the VIP card
 * state, and a set of rows that open other screens. The view models are created lazily, loaded in
 * onAttach, refreshed in onResume and cleared in onDetach. When the view is created, the header is
 * first reset for the current login state. The user and VIP streams are then observed on the main
 * thread and fed into setUpUser and setUpVip. Click streams are wired next, and most of them only
 * act for a signed-in user. Every Rx subscription goes into one CompositeDisposable, which is
 * cleared together with the binding in onDestroyView, so no callback touches a view that has been
 * destroyed.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import app.job.JobScheduler
import app.service.ServiceLocator
import app.util.ShareUtils
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.UserProfile as User
import app.book.model.VipInfo
import app.base2.BaseFragment
import com.sellano.maojiu.app.R
import app.ui.binding.AccountCenterFragBinding
import app.viewmodel.UserViewModel
import app.vip.VipInfoViewModel
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.setting.SettingActivity
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoActivity
import com.lanmevia.i18n.app.ui.message.MessageActivity
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity
import com.lanmevia.i18n.app.ui.payment.premium.PremiumActivity
import com.lanmevia.i18n.app.ui.user.readlog.BookHistoryActivity
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.image.ImageLoader
import app.ui.dimen.StatusBarUtils
import analytics.Analytics
import java.util.concurrent.TimeUnit

class AccountCenterFragment : BaseFragment() {
  companion object {
    /**
     * Returns a new fragment with no arguments; newInstance below only delegates here.
     */
    fun create(): AccountCenterFragment {
      return AccountCenterFragment()
    }

    fun newInstance(): AccountCenterFragment = create()
  }

  /**
   * Built on first access, which is the load call in onAttach, with the user and benefits
   * repositories taken from ServiceLocator.
   */
  private val mViewModel by lazy {
    AccountCenterViewModel(
      ServiceLocator.getUserRepository(),
      ServiceLocator.getBenefitsRepository()
    )
  }
  private val mVIPViewModel by lazy { VipInfoViewModel() }
  /**
   * Nothing in this fragment subscribes to this model; it is only reloaded in onResume and cleared
   * in onDetach.
   */
  private val mMainViewModel by lazy { UserViewModel(ServiceLocator.getUserRepository()) }

  // Runs the action for a signed-in user, otherwise opens the login screen.
  private inline fun runIfLoggedIn(action: () -> Unit) {
    if (mViewModel.isLoggedIn()) {
      action()
    } else {
      LoginActivity.start(requireContext())
    }
  }

  private val disposables = CompositeDisposable()
  /**
   * Must run after onCreateView has set binding, because both handlers write through mBinding;
   * each call adds new subscriptions, so call it only once per view.
   */
  private fun ensureSubscriber() {
    val user = mViewModel.getUserObservable()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::setUpUser)
    val vipSubscription = mVIPViewModel.observeVipInfo()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(::setUpVip)
      .subscribe()
    // The subscriptions are held here so that onDestroyView can stop them before the binding is
    // set to null.
    disposables.addAll(vipSubscription, user)
  }

  private var binding: AccountCenterFragBinding? = null
  /**
   * Non-null accessor that throws if used outside the span between onCreateView and onDestroyView.
   */
  private val mBinding: AccountCenterFragBinding
    get() = binding!!


  private fun initClick() {
    // throttleFirst lets the first tap through and drops the rest within 300 ms, so taps at 0 ms
    // and 150 ms open PaymentActivity once.
    val pay = mBinding.accountCenterPay.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS,
    ).subscribe {
      runIfLoggedIn {
        startActivity(PaymentActivity.newNavigationIntent(requireContext()))
      }
    }
    val header = mBinding.accountCenterHeader.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS
    ).subscribe {
      runIfLoggedIn {
        UserInfoActivity.start(requireContext())
      }
    }
    val benefits = mBinding.accountCenterBenefits.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS
    ).subscribe {
      runIfLoggedIn {
        WelfareActivity.openLotteryPage(requireContext())
      }
    }
    // The sign row and the benefits row both open the same lottery page.
    val sign = mBinding.accountCenterSign.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS
    ).subscribe {
      runIfLoggedIn {
        WelfareActivity.openLotteryPage(requireContext())
      }
    }
    // Sharing is not gated by login; with no current user the shared id is -1.
    val shareSubscription = mBinding.accountCenterShare.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS
    ).subscribe {
      Analytics.clearEvents()
      val currentUser = mViewModel.getCurrentUser()
      val id = currentUser?.id ?: -1
      ShareUtils.share(
        requireContext(), getString(R.string.share),
        getString(R.string.share_app_message), id
      )
      JobScheduler.scheduleFinishBenefits()
      AnalyticsSdk.trackAction("share", ServiceLocator.getUserId())
    }

    val message = mBinding.accountCenterMessage.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS
    ).subscribe {
      runIfLoggedIn {
        MessageActivity.start(requireContext())
      }
    }
    val readHistory = mBinding.accountCenterBookHistory.clicks().throttleFirst(
      300,
      TimeUnit.MILLISECONDS
    ).subscribe {
      runIfLoggedIn {
        startActivity(BookHistoryActivity.createIntent(requireContext()))
      }
    }
    // This plain listener has no throttle and is not tracked in disposables; it lives as long as
    // the view.
    mBinding.accountCenterVipStatus.setOnClickListener {
      runIfLoggedIn {
        startActivity(UserVIPActivity.createIntent(requireContext()))
      }
    }
    // The premium, coin and settings streams have no throttle, and settings opens even when signed
    // out.
    val premium = mBinding.accountCenterPremiumGroup.clicks().subscribe {
      runIfLoggedIn {
        PremiumActivity.start(requireContext())
      }
    }

    val payment = mBinding.accountCenterCoinGroup.clicks().subscribe {
      runIfLoggedIn {
        PaymentLogActivity.start(requireContext())
      }
    }

    val settings = mBinding.accountCenterSettings.clicks().subscribe {
      SettingActivity.start(requireContext())
    }
    // The account manager rows use plain listeners, so a quick double tap can start an activity
    // twice.
    mBinding.accountManagerPayLog.setOnClickListener {
      runIfLoggedIn {
        PaymentLogActivity.start(requireContext())
      }
    }
    mBinding.accountManagerSubscribeRecord.setOnClickListener {
      runIfLoggedIn {
        SubscribeRecordActivity.start(requireContext())
      }
    }
    mBinding.accountManagerRewardLog.setOnClickListener {
      runIfLoggedIn {
        RecordActivity.startExpenseRecord(requireContext())
      }
    }

    mBinding.accountManagerPremiumList.setOnClickListener {
      runIfLoggedIn {
        PremiumActivity.start(requireContext())
      }
    }
    disposables.addAll(
      pay,
      header,
      benefits,
      shareSubscription,
      message,
      readHistory,
      premium,
      payment,
      settings,
      sign,
    )
  }


  /**
   * When signed out, the counters are zeroed and a fixed welcome text replaces the id. The
   * nickname always gets the click-to-login prompt, which setUpUser then overwrites.
   */
  private fun setUpHeader(isLogin: Boolean) {
    if (!isLogin) {
      mBinding.accountCenterCoin.text = "0"
      mBinding.accountCenterPremium.text = "0"
      mBinding.accountCenterHeaderId.text = "欢迎使用青木阅读"
    }
    mBinding.accountCenterHeaderNick.text = getString(R.string.click_to_login)
  }

  /**
   * Calling setUpHeader(true) first only resets the nickname line, and this method replaces it a
   * few lines below.
   */
  private fun setUpUser(user: User) {
    setUpHeader(true)
    ImageLoader.with(this).load(user.avatar).apply(
      RequestOptions().placeholder(R.drawable.account_center_img_user)
        .error(R.drawable.account_center_img_user)
        .fitCenter().dontAnimate()
    ).into(mBinding.accountCenterHeaderAvatar)
    val length = user.nick.length
    // An empty nick falls back to a fixed default name.
    mBinding.accountCenterHeaderNick.text = if (length == 0) "书友" else user.nick
    mBinding.accountCenterHeaderId.text = getString(R.string.user_id) + ":" + user.id
    mBinding.accountCenterCoin.text = user.gender.toString()
    val iconExplain = ContextCompat.getDrawable(requireContext(), R.drawable.ic_coin_explain)
    // There are three cases. If both counts are 0, it shows "0" with no icons. If only bookCount
    // is 0, it shows followCount alone. Otherwise it shows both counts, for example 3 and 5 as
    // "3+5", with the explain icon.
    if ((user.followCount + user.bookCount) == 0) {
      mBinding.accountCenterCoinExplain.setCompoundDrawables(null, null, null, null)
      mBinding.accountCenterPremiumExplain.setCompoundDrawables(null, null, null, null)
      mBinding.accountCenterPremium.text = "0"
    } else if (user.bookCount == 0) {
      mBinding.accountCenterCoinExplain.setCompoundDrawables(null, null, null, null)
      mBinding.accountCenterPremiumExplain.setCompoundDrawables(null, null, null, null)
      mBinding.accountCenterPremium.text = "${user.followCount}"
    } else {
      // setCompoundDrawables draws a drawable only once its bounds are set, so the intrinsic
      // minimum size is applied here; the same instance is shared by both views.
      iconExplain?.setBounds(0, 0, iconExplain.minimumWidth, iconExplain.minimumHeight)
      mBinding.accountCenterCoinExplain.setCompoundDrawables(null, null, iconExplain, null)
      mBinding.accountCenterPremiumExplain.setCompoundDrawables(null, null, iconExplain, null)
      mBinding.accountCenterPremium.text = String.format("%d+%d", user.followCount, user.bookCount)
    }

    mBinding.accountAnnualCard.run {
      // The card shows only when score is 9 and lastLoginTime, in seconds, is not before now. For
      // example, if now is 1000 s, a lastLoginTime of 999 hides the card.
      visibility = if (user.score != 9 || user.lastLoginTime < System.currentTimeMillis() / 1000) {
        View.GONE
      } else {
        View.VISIBLE
      }
    }
  }

  private fun setUpVip(vip: VipInfo) {
    // VIP counts as active only when isOpen is true and expiryTime, in epoch seconds, is after
    // now; otherwise the card shows buy-now styling and the label is hidden.
    if (!(vip.isOpen && vip.expiryTime > System.currentTimeMillis() / 1000)) {
      mBinding.accountVipLabel.visibility = View.GONE
      mBinding.accountCenterVipCardDetail.text = getString(R.string.account_privilege_buy_now)
      mBinding.accountCenterVipCardDetail.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_to_buy)
      mBinding.accountCenterVipCardDetail.setTextColor(Color.parseColor("#42465B"))
    } else {
      mBinding.accountCenterVipCardDetail.text = getString(R.string.check_detail)
      mBinding.accountVipLabel.visibility = View.VISIBLE
      mBinding.accountCenterVipCardDetail.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_to_detail)
      mBinding.accountCenterVipCardDetail.setTextColor(Color.parseColor("#9094A2"))
    }
    // The description is set in both branches.
    mBinding.accountCenterVipCardDesc.text = vip.desc
  }

  override val pageName: String get() {
    return "mine"
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Loading starts before any view exists; its results reach the UI only through the
    // subscriptions made in onViewCreated.
    mViewModel.load()
    mVIPViewModel.load()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // attachToParent is false because the fragment manager adds the returned root itself.
    binding = AccountCenterFragBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear() rather than dispose() keeps the container usable when the same fragment instance
    // creates its view again.
    disposables.clear()
    binding = null
  }

  override fun onDetach() {
    super.onDetach()
    // The lazy instances remain after clearing, so a reattach calls load on the same objects.
    mViewModel.clear()
    mVIPViewModel.clear()
    mMainViewModel.clear()
  }

  override fun onResume() {
    super.onResume()
    Analytics.trackPageView("mine")
    StatusBarUtils.setLightStatusBar(requireActivity().window, true)
    // Refreshes every time the screen becomes visible again, for example after returning from the
    // login or payment screens.
    mViewModel.refresh()
    mMainViewModel.reload()
    mVIPViewModel.requestRefresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This uses ServiceLocator's login flag to draw the header before the user stream delivers
    // anything.
    setUpHeader(ServiceLocator.isLoggedIn())
    ensureSubscriber()
    // This runs after binding is set, since every click source is read through mBinding.
    initClick()
  }
}

/*
 * Hosts the bookstore recommend screen: a ViewPager of store sections with a tab indicator above
 * it, a search entry, a welfare icon and a popup dialog for running promotions. View models are
 * built in onAttach and views are wired in onViewCreated. onResume reloads user data, subscribes
 * to popup acts again if onPause dropped that subscription, and then asks for popups that match
 * the user type. Badge emissions set the welfare icon's visibility, and each popup list emission
 * can show at most one dialog.
 */
package app.bookstore.recommend

import analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.book.model.PopupAct
import app.book.model.UserBadge
import app.service.ServiceLocator
import app.store.StoreFragment
import app.ui.dimen.DimenUtil
import app.ui.dimen.StatusBarUtils
import app.ui.status.ColorTextView
import app.util.AndroidUtils
import app.util.DateUtils
import app.viewmodel.PopupViewModel
import app.viewmodel.UserViewModel
import com.evbetor.app.view.WelfareDialog
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.elsaren.ElsaRenActivity
import com.lanmevia.i18n.app.ui.search.SearchActivity
import com.jakewharton.rxbinding3.view.clicks
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.concurrent.TimeUnit

class RecommendFragment : Fragment() {

    /**
     * These are created in onAttach. Every later callback assumes onAttach has already run, so
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: RecommendViewModel
    private lateinit var mActViewModel: PopupViewModel
    private lateinit var mMainViewModel: UserViewModel
    private lateinit var mAdapter: RecommendPagerAdapter
    /**
     * Holds the click and badge subscriptions for the whole attachment and is cleared only in
     * onDetach.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the popup-act subscription, kept apart because it is disposed in onPause and rebuilt
     * in onResume; onResume checks isDisposed to decide whether to rebuild it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Holds one tab title per pager page. The pager adapter and the indicator both take their page
     * counts from this list.
     */
    private val titles: MutableList<String> = arrayListOf()

    /**
     * Each getter looks the view up again on every access through requireView, so these can only
     * be read while the view exists, between onCreateView and onDestroyView.
     */
    private val recommend_pager: ViewPager get() = requireView().findViewById(R.id.recommend_pager)
    private val magic_indicator: MagicIndicator get() = requireView().findViewById(R.id.magic_indicator)
    private val welfare_icon: View get() = requireView().findViewById(R.id.welfare_icon)
    private val search_view: View get() = requireView().findViewById(R.id.search_view)

    companion object {
        fun newInstance(): Fragment = RecommendFragment()
    }

    /**
     * Adds a single title, so the pager holds one page, built from position 0 of the adapter.
     */
    private fun setupViewPager() {

        titles.add(getString(R.string.main_nav_store))

        // The listener is set before the adapter reaches the pager, so fragments created by
        // getItem receive it instead of null.
        mAdapter = RecommendPagerAdapter(childFragmentManager, titles).apply {
            setPageListener(DefaultTabListener())
        }
        recommend_pager.adapter = mAdapter
        recommend_pager.offscreenPageLimit = 3
        // Runs after the adapter is set because the indicator is bound to this pager and takes its
        // tab count from titles.
        setupMagicIndicator()
    }

    private fun setupMagicIndicator() {
        val commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(requireContext())
        commonNavigator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context)
                indicator.setMode(2)
                indicator.setLineWidth(DimenUtil.dpToPx(19f))
                indicator.setRoundRadius(10f)
                indicator.setYOffset(DimenUtil.dpToPx(4f))
                indicator.setColors(Color.parseColor("#FFFFFFFF"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simpleTitleView = ColorTextView(context)
                simpleTitleView.normalColor = Color.parseColor("#FF000000")
                simpleTitleView.selectedColor = Color.parseColor("#FF000000")
                simpleTitleView.text = titles[index]
                simpleTitleView.setTextSizes(18, 14)
                // Tapping a tab moves the pager. ViewPagerHelper.bind below makes the indicator
                // follow pager swipes in the other direction.
                simpleTitleView.setOnClickListener {
                    recommend_pager.currentItem = index
                }
                return simpleTitleView
            }
        })
        magic_indicator.navigator = commonNavigator
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magic_indicator, recommend_pager)
    }

    /**
     * Picks a user type and passes it to PopupViewModel, whose matching acts later arrive through
     * popupActObservable.
     */
    private fun refreshUserType() {
        val user = ServiceLocator.getUserInfo()
        // 1 while still a fresh user, otherwise 2 for a signed-in user and 0 for a guest
        val userType = if (user != null) {
            // regTime is in seconds and is scaled to milliseconds, so regTime 1000 becomes 1000000
            // before the freshness check. The install time below is passed unscaled.
            if (DateUtils.isFreshMan(user.regTime * 1000L)) 1 else 2
        } else {
            val installTime = AndroidUtils.getInstallTime(requireContext())
            if (DateUtils.isFreshMan(installTime)) 1 else 0
        }
        mActViewModel.loadPopupActs(userType)
    }

    private fun setupActIcon(userBadge: UserBadge) {
        // If the badge has no event center, the icon keeps whatever visibility it already had.
        val eventCenter = userBadge.eventCenter ?: return
        welfare_icon.isVisible = eventCenter.show
    }

    /**
     * Shows at most one dialog per emission: the first act in list order that is currently running
     * and that the two-hour display check does not exclude.
     */
    private fun showWelfareDialog(list: List<PopupAct>) {
        // start and end times are in seconds
        list.firstOrNull {
            // Both bounds are strict. With startTime 100 and endTime 200, the act qualifies only
            // while now is 101 through 199 seconds. displayTime is scaled to milliseconds for
            // DateUtils.isWithin.
            it.startTime < System.currentTimeMillis() / 1000
                    && System.currentTimeMillis() / 1000 < it.endTime
                    && !DateUtils.isWithin(it.displayTime * 1000, 2, TimeUnit.HOURS)
        }?.let { act ->
            val dialog = WelfareDialog.newInstance()
            Analytics.trackPopupShow(actId = act.id.toString())
            dialog.show(parentFragmentManager, act)
            // Records the show time in seconds so the two-hour check can exclude this act on later
            // emissions.
            mActViewModel.markPopupShown(act.copy(displayTime = System.currentTimeMillis() / 1000))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = RecommendViewModel(
                ServiceLocator.getUserRepository()
        )
        mActViewModel = PopupViewModel(ServiceLocator.getAppRepository())
        mMainViewModel = UserViewModel(ServiceLocator.getUserRepository())
        // Starts before any subscription exists. onPause later calls clear on this view model.
        mActViewModel.onStart()

        mViewModel.clearData()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bookrecommend_frag, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the click and badge subscriptions; the popup subscription is disposed separately
        // below.
        disposables.clear()
        mViewModel.clear()
        mMainViewModel.clear()
        disposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The popup subscription ends here and is created again in onResume.
        mActViewModel.clear()
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        mMainViewModel.reload()
        // On the first resume the subscription made in onViewCreated is still live, so only a
        // resume after onPause rebuilds it. It runs before refreshUserType so the acts that call
        // loads reach the dialog.
        if (disposable?.isDisposed == true) subscribePopupActs()
        refreshUserType()

        Analytics.trackPageView("bookstore")
        StatusBarUtils.lightStatusBar(requireActivity().window, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        // Selects the first page, which is the only page while titles holds a single entry.
        recommend_pager.currentItem = 0

        // Needs the view's children, so it runs here rather than in onAttach.
        subscribeViewModels()
    }

    private fun subscribeViewModels() {
        disposables.add(welfare_icon.clicks()
                .subscribe {
                    ElsaRenActivity.start(requireContext())
                })

        disposables.add(search_view.clicks()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    SearchActivity.start(requireContext())
                })

        subscribePopupActs()

        val badgeDisposable = mMainViewModel.observableUserBadge()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { setupActIcon(it) }
        disposables.add(badgeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sends each emitted list to showWelfareDialog on the main thread. The result is stored so
     * that onPause and onDetach can dispose it.
     */
    private fun subscribePopupActs() {
        disposable = mActViewModel.popupActObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    showWelfareDialog(it)
                }
                .subscribe()
    }

    /**
     * Passed to every page as its scroll listener and ignores every state change.
     */
    class DefaultTabListener : StoreFragment.ScrollListener {
        override fun onStateChanged(state: Int) {
        }
    }
}

/*
 * Hosts the bottom-navigation home screen, where each tab selection swaps one fragment into the
 * main container. The fragment is chosen by a tag found by position in the paired tabTags and
 * tabItemIds arrays. onCreate builds the view models, subscribes to theme and shelf-edit streams,
 * picks the starting tab from the launch intent, shows an entry promotion, may listen for a
 * deferred deeplink in shared preferences, and configures the offline cache. onNewIntent reruns
 * the tab routing, and onResume retries a saved deep link. onDestroy disposes the Rx subscriptions
 * gathered in disposables2.
 */
package com.lanmevia.i18n.app.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orhanobut.logger.Logger
import com.umeng.message.PushAgent
import com.lanmevia.i18n.app.BaseActivity
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.discover.DiscoverFragment
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity
import com.lanmevia.i18n.app.view.ExitDialog
import app.config.ServerHosts
import app.holder.SharedHolder
import app.prefs.AppPrefs
import app.job.JobScheduler
import app.service.ServiceLocator
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.ThemeConfig
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.logging.AppInfo
import offline.cache.OfflineConfig
import app.base.navigation.NavigationRouter
import app.viewmodel.SearchViewModel
import app.viewmodel.UserViewModel
import app.bookshelf2.BookshelfFragment
import app.bookshelf2.ShelfEditStatusViewModel
import app.bookstore.recommend.RecommendFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.image.ImageLoader
import app.ui.dimen.StatusBarUtils

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Gathers the subscriptions made in observeViewModels so onDestroy can dispose them together.
     */
    private val disposables2 = CompositeDisposable()
    private var preferences: SharedPreferences? = null
    /**
     * Kept in a field so onStop can unregister the same instance that registerDeeplinkListener
     * added.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    /**
     * Set by the first accepted link in openDeeplink, so the stored value and a later change
     * callback cannot both open a page.
     */
    private var deeplinkHandled: Boolean = false
    private lateinit var mViewModel: UserViewModel
    /**
     * Read by showActivityAd; when false, the promotion overlay is hidden instead of filled.
     */
    private var showActivityImage=true
    /**
     * These views are looked up on first use, so they must not be read before setContentView runs
     * in onCreate.
     */
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val main_activity_img by lazy { findViewById<View>(R.id.main_activity_img) }
    private val ic_main_activity_delete by lazy { findViewById<View>(R.id.ic_main_activity_delete) }



    /**
     * replace removes the previous tab's fragment, and a new instance is built on each switch;
     * commit applies the change asynchronously.
     */
    private fun switchFragment(tag: String): Unit {
        supportFragmentManager.beginTransaction().replace(R.id.main_home_container, createFragment(tag), tag).commit()
    }

    private fun observeViewModels(): Unit {
        // observeOn moves delivery to the main thread because loadBackgroundImage changes a view.
        val disposablesThemeConfig = mViewModel.observableThemeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { loadBackgroundImage(it) }
                .subscribe()

        // Bound to this activity's lifecycle; each emitted string is opened as a URL through the
        // router.
        campaignViewModel.resultLiveData.observe(this, Observer<String> { value ->
            NavigationRouter().openUrl(this, value)
        })

        // Only statuses 3 and 11 change the nav bar; it is hidden while the matching select-all
        // check is true and shown otherwise. With no observeOn, this runs on whatever thread
        // emits.
        val shelfEditStatusViewModelDisposable = shelfEditStatusViewModel.observeStatus().doOnNext {
            if (it == 3) {
                findViewById<BottomNavigationView>(R.id.main_home_navigation).visibility = if (shelfEditStatusViewModel.isAllSelected()) GONE else VISIBLE
            }
            if (it == 11) {
                findViewById<BottomNavigationView>(R.id.main_home_navigation).visibility = if (shelfEditStatusViewModel.isHistorySelectAll()) GONE else VISIBLE
            }
        }.subscribe()
        disposables2.addAll(disposablesThemeConfig, shelfEditStatusViewModelDisposable)
    }

    /**
     * Every tag in tabTags has a case; any other tag throws IllegalArgumentException.
     */
    private fun createFragment(tag: String): Fragment {
        return when (tag) {
            "user" -> AccountCenterFragment.newInstance()
            "bookshelf" -> BookshelfFragment.newInstance()
            "recommend" -> RecommendFragment.newInstance()
            "discover" -> {
                // The link is copied, then cleared from the intent, so later calls to
                // getTabFromIntent fall back to the "tab" extra instead of reusing it.
                val currentUri = intent.data?.buildUpon()?.build()
                intent.data = null
                DiscoverFragment.newInstance(currentUri)
            }
            else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
        }
    }

    private fun openDeeplink(link: String): Unit {
        if (link.isNotEmpty() && !deeplinkHandled) {
            deeplinkHandled = true
            val deeplink = Uri.parse(link).buildUpon().appendQueryParameter("auto_add_library", "true").build()
            if (!NavigationRouter().openUrl(this, deeplink.toString())) {
                LoginActivity.start(this)
            }
        }
    }

    private fun registerDeeplinkListener(): Unit {
        // Opens any link stored before this point, then listens for one written later; both paths
        // go through openDeeplink.
        preferences = getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)?.apply {
            getString("deeplink", "")?.let { openDeeplink(it) }
        }
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if ("deeplink" == key) {
                sharedPreferences.getString(key, null)?.let { deeplink ->
                    openDeeplink(deeplink)
                }
            }
        }
        preferences?.registerOnSharedPreferenceChangeListener(preferenceListener)
        // Clearing the first-open flag makes later launches skip this registration in onCreate.
        AppPrefs.clearGoogleDdlFirstOpen()
    }

    /**
     * The data URI wins: ".../home/discover" yields "discover". Without data the "tab" extra is
     * used, and the result may be null.
     */
    private fun getTabFromIntent(): String? {
        val tabIntent = intent.data
        return if (tabIntent != null) {
            tabIntent.lastPathSegment
        } else {
            intent.getStringExtra("tab")
        }
    }

    /**
     * index must be 0 to 3; setting selectedItemId fires onNavigationItemSelected, which performs
     * the fragment switch.
     */
    fun selectTab(index:Int): Unit {
        findViewById<BottomNavigationView>(R.id.main_home_navigation).visibility= VISIBLE // 拉起主页
        findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId = tabItemIds[index]
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The menu id's position in tabItemIds picks the tag at the same position in tabTags, so
        // both arrays must keep one order.
        val index = tabItemIds.indexOf(item.itemId)
        switchFragment(tabTags[index])
        return true
    }

    private fun handleIntentNavigation(): Unit {
        val tab = getTabFromIntent()
        Logger.d("跳转地址"+tab)
        // Falls back to the second tab when the requested one is unknown.
        var index = 1
        if (tab != null) {
            // Exact match: "user" gives 3, while null or an unlisted name leaves 1, which is
            // "recommend".
            val found = tabTags.indexOfFirst { it.equals(tab) }
            if (found >= 0) {
                index = found
            }
        }
        // The selected index is captured now, so clearing the intent below does not change which
        // tab is selected after 100 ms.
        findViewById<BottomNavigationView>(R.id.main_home_navigation).postDelayed({
            findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId = tabItemIds[index]
        }, 100L)
        // A null tint list shows the menu icons in their own colors.
        findViewById<BottomNavigationView>(R.id.main_home_navigation).itemIconTintList = null
        val deeplink = intent.getStringExtra("deeplink")
        if (deeplink?.isNotEmpty() == true) {
            // Swapping in an empty intent stops this deeplink extra from opening again when
            // handleIntentNavigation rereads the intent.
            intent = Intent()
            NavigationRouter().openUrl(this, deeplink)
        }
    }

    private fun loadBackgroundImage(config: ThemeConfig): Unit {
        // A blank URL skips loading and keeps the current background.
        if (config.image.isBlank()) return
        ImageLoader.with(this)
            .load(config.image)
            .into(object :CustomViewTarget<View,Drawable>(findViewById<BottomNavigationView>(R.id.main_home_navigation) ){
                override fun onResourceCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<BottomNavigationView>(R.id.main_home_navigation).background = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {

                }


            })
    }

    private fun showEnterAd(): Unit {
        // Any missing step in store, pops["store"] or actions["enter"] yields null, and no
        // promotion is shown.
        val popDetail = SharedHolder.store?.pops?.get("store")?.actions?.get("enter")
        popDetail?.let {
            showActivityAd(it)
        }
    }

    private fun showActivityAd(popDetail: UserActionPopDetail): Unit {
        // Acts only for id 36. now is in seconds and both bounds are inclusive: start 1000, end
        // 2000 and now 1500 shows it.
        if (popDetail.id == 36) {
            val time = System.currentTimeMillis()/1000
            if (popDetail.startTime <= time && time <= popDetail.endTime) {
                if (showActivityImage) {
                    image.setImageResource(R.drawable.ic_main_tiger)
                    main_activity_img.visibility = VISIBLE
                    ic_main_activity_delete.setOnClickListener {
                        main_activity_img.visibility = GONE
                    }
                    // If the router cannot open the action, the login screen opens and the overlay
                    // stays; otherwise the image is dropped and the overlay hidden.
                    main_activity_img.setOnClickListener {
                        if (!NavigationRouter().openUrl(this, popDetail.action)) {
                            LoginActivity.start(this)
                        } else {
                            image.invalidate()
                            image.setImageDrawable(null)
                            main_activity_img.visibility = GONE
                        }
                    }

                } else {
                    main_activity_img.visibility = GONE
                }
            }
        }
    }

    override fun onBackPressed(): Unit {
        // When tryExitApp returns true the press ends here; otherwise an ExitDialog built with the
        // login state decides.
        if (tryExitApp()) return
        val isLoggedIn = mViewModel.isUserLoggedIn()
        val tipsDialog = ExitDialog(this, isLoggedIn)
        // which 1 runs the normal back handling and 2 opens WelfareActivity; other values do
        // nothing here.
        tipsDialog.setClickListener(DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                1 -> super@MainActivity.onBackPressed()
                2 -> WelfareActivity.start(this)
            }
        })
        tipsDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // Must come before any findViewById or lazy view below.
        setContentView(com.sellano.maojiu.app.R.layout.activity_main)
        PushAgent.getInstance(this).onAppStart()
        val agent = PushAgent.getInstance(applicationContext)
        Logger.d(agent.registrationId)
        setupPlaceholder()
        // Built directly rather than through ViewModelProvider, so it is not retained across
        // recreation and is cleared by hand in onDestroy.
        mViewModel = UserViewModel(ServiceLocator.getUserRepository())
        mViewModel.refresh()
        StatusBarUtils.setTransparent(this.window)
        JobScheduler.scheduleBookshelfPush()
        JobScheduler.scheduleBookHistoryPush()


        // Registered before handleIntentNavigation so its delayed selection reaches
        // onNavigationItemSelected.
        findViewById<BottomNavigationView>(R.id.main_home_navigation).setOnNavigationItemSelectedListener(this)
        observeViewModels()
        handleIntentNavigation()

        showEnterAd()
        val appPrefs = AppPrefs
        if (!appPrefs.isGoogleDdlTracked) {
            appPrefs.markGoogleDdlTracked()
        }

        // Only on a first open is the deferred-deeplink listener set up; registerDeeplinkListener
        // then clears the flag.
        if ("google" == "google" && appPrefs.isGoogleDdlFirstOpen) {
            registerDeeplinkListener()
        }

        val offlineConfig = OfflineConfig.Builder(application)
        offlineConfig.baseUrl(ServerHosts.BASE_URL)
        offlineConfig.channel(AppInfo.channel)
        offlineConfig.deviceId(AppInfo.deviceId)
        // The API host gets a leading dot, for example "api.host" becomes ".api.host".
        offlineConfig.domainWhiteList(setOf(".${ServerHosts.API_HOST}"))
        offlineConfig.lang(AppInfo.lang)
        offlineConfig.operator(AppInfo.operatorInfo)
        offlineConfig.timezone(AppInfo.timezone)
        offlineConfig.ua(AppInfo.userAgent)
        offlineConfig.apply()


    }

    override fun onDestroy(): Unit {
        super.onDestroy()
        mViewModel.clear()
        // Disposing stops background and nav-visibility updates after destruction.
        disposables2.dispose()
    }

    override fun onNewIntent(intent: Intent): Unit {
        super.onNewIntent(intent)
        // Lets getTabFromIntent and the deeplink extra read the new intent rather than the
        // original.
        setIntent(intent)
        handleIntentNavigation()
    }

    override fun onResume(): Unit {
        super.onResume()
        AnalyticsSdk.scheduleUpload()
        AppPrefs.deepLink?.replace("https://links.example/applinks", "exampleapp://navigator", false)
                ?.let { if (NavigationRouter().openUrl(this, it)) AppPrefs.deepLink = null }
        ServiceLocator.getUserInfo()
        refreshPlaceholder()
    }

    override fun onStop(): Unit {
        super.onStop()
        // The listener is added only in onCreate, so after a stop and restart no deferred-deeplink
        // changes are received.
        preferences?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        preferenceListener = null
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * Position i in tabTags pairs with tabItemIds[i], and both arrays hold four entries.
         */
        private val tabTags = arrayOf("bookshelf", "recommend", "discover", "user")
        private val tabItemIds = arrayOf(
                R.id.main_nav_bookshelf,
                R.id.main_nav_store,
                R.id.main_nav_catalog,
                R.id.main_nav_user
        )

        fun openHome(context: Context): Unit {
            // setPackage limits the implicit action to this app's own components.
            context.startActivity(Intent("open.page.HOME").apply {
                setPackage(context.packageName)
            })
        }

    }

    private fun setupPlaceholder(): Unit {

    }

    private fun refreshPlaceholder(): Unit {

    }

    /**
     * Scoped to this activity through its Factory, and created on first use in observeViewModels.
     */
    private val shelfEditStatusViewModel: ShelfEditStatusViewModel by lazy {
        ViewModelProvider(this, ShelfEditStatusViewModel.Factory()).get(ShelfEditStatusViewModel::class.java)
    }

    /**
     * Supplies the campaign URLs that observeViewModels opens.
     */
    private val campaignViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
}

/*
 * Shows configured popups for the page being viewed, keyed by page name and event.
 * showActionDialog uses the popup config in SharedHolder.store while it is unexpired, otherwise
 * runs ActionDialogWorker and reads the store once that work succeeds. Pages marked runtime load
 * their actions through the view model, whose results reach setupRemoteData once
 * subscribeRemoteData has run from onAttachedToWindow. tryShowDialog applies the time window and
 * repeat rules, and the back key routes through tryExitOnBack so an exit popup can hold back
 * leaving.
 */
package com.lanmevia.i18n.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.base2.BaseLocaleActivity
import app.base2.PageDataViewModel
import app.base2.PageHost
import app.base.navigation.NavigationRouter
import app.holder.SharedHolder
import app.service.ServiceLocator
import app.dialog2.DialogFactory
import app.popup.model.UserActionDialogData
import app.popup.model.UserActionPop
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import com.evbetor.app.worker.actiondialog.ActionDialogWorker
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import analytics.Analytics

abstract class BaseActivity : BaseLocaleActivity(), PageHost {

    /**
     * Created on first use from the shared repository and cleared in onDestroy.
     */
    private val mViewModel by lazy {
        PageDataViewModel(ServiceLocator.userActionRepository)
    }
    private val disposables = CompositeDisposable()

    /**
     * defaultPage comes from setPageName and currentPage from openPage; getCurrentPage prefers
     * currentPage, and both are emptied when an exit popup is confirmed.
     */
    private var defaultPage: String = ""
    private var currentPage: String = ""

    fun getViewModel(): PageDataViewModel {
        return mViewModel
    }

    /**
     * Popup details of one page, keyed by event.
     */
    class PageData(val page: String, val map: Map<String, UserActionPopDetail>)

    override fun onPageResumed(pageName: String) {
        showActionDialog(pageName)
    }

    override fun setPageName(pageName: String) {
        defaultPage = pageName
        showActionDialog(pageName)
    }

    open fun openPage(page: String) {
        currentPage = page
        showActionDialog(page)
    }

    /**
     * Page opened when the activity is created; empty for none.
     */
    open fun getInitialPage() = ""

    /**
     * Does nothing when the config has no entry for the page. Runtime pages defer to a load whose
     * result arrives in setupRemoteData; others try their entry event now, "foreground" for "APP"
     * and "enter" otherwise.
     */
    private fun handlePageData(page: String, data: UserActionDialogData) {
        val pageData = data.pops[page]
        if (pageData != null) {
            if (pageData.runtime) {
                getViewModel().loadPageData(page)
            } else {
                if (page == "APP") {
                    tryShowDialog(page, pageData, event = "foreground")
                } else {
                    tryShowDialog(page, pageData, event = "enter")
                }
            }
        }
    }

    fun subscribeRemoteData() {
        disposables.add(
            getViewModel().pageDataObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupRemoteData)
        )
    }

    /**
     * Replaces the page's actions with the loaded map, keeping its runtime flag, or true when the
     * page had no entry. With no store loaded, nothing is stored or shown.
     */
    private fun setupRemoteData(pageData: PageData) {
        val page = pageData.page
        val store = SharedHolder.store
        val pop = store?.pops?.get(page)
        store?.let { SharedHolder.store = it.copy(pops = it.pops + (page to UserActionPop(pop?.runtime ?: true, pageData.map))) }
        SharedHolder.store?.pops?.get(page)?.let {
            if (page == "APP") {
                tryShowDialog(page, it, event = "foreground")
            } else {
                tryShowDialog(page, it, event = "enter")
            }
        }
    }

    fun showActionDialog(page: String) {
        val store = SharedHolder.store
        // expireTime is in seconds, so it is scaled to milliseconds before comparing, e.g. 1000
        // becomes 1,000,000.
        if (store != null && store.expireTime * 1000L > System.currentTimeMillis()) {
            handlePageData(page, store)
        } else {
            // Each call made while the store is missing or expired enqueues its own request.
            val request = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
            WorkManager.getInstance(this).run {
                enqueue(request)
                // The observer follows this activity's lifecycle and acts only on SUCCEEDED, so
                // failed or cancelled work shows no popup.
                getWorkInfoByIdLiveData(request.id).observe(this@BaseActivity, Observer { info ->
                    if (info.state == WorkInfo.State.SUCCEEDED) {
                        SharedHolder.store?.let {
                            handlePageData(page, it)
                        }
                    }
                }
                )
            }
        }
    }

    fun showDialog(page: String, detail: UserActionPopDetail, event: String) {
        // When no dialog can be built, nothing is shown and the action record is kept.
        val dialog = DialogFactory().createDialog(this, detail, page) ?: return
        dialog.setConfirmListener(View.OnClickListener {
            // Only these exit events close the screen on confirm; the pages are cleared first so
            // the onBackPressed call below finds no current page, skips the exit popup and goes
            // back normally.
            if ((event == "exit" || event == "exit_from_vip" || event == "exit_from_free")) {
                defaultPage = ""
                currentPage = ""
                if (page == "APP") {
                    onBackPressed()
                } else {
                    finish()
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.setStatsInfo(detail)
        dialog.setCancelListener(View.OnClickListener {
            // If the action cannot be routed, login opens and the dialog stays up.
            val routed = NavigationRouter().openUrl(this, detail.action)
            if (!routed) {
                //fallback to login
                LoginActivity.start(this)
            } else {
                dialog.dismiss()
            }
        })
        if (dialog is DialogFragment) {
            dialog.show(this@BaseActivity.supportFragmentManager, "DialogType6")
            Analytics.trackEvent(page, detail.id.toString())
        } else {
            dialog.show()
            Analytics.trackEvent(page, detail.id.toString())
        }
        getViewModel().removeUserAction(detail.id)
    }

    /**
     * A user id above zero counts as logged in; otherwise login opens, for a result only when
     * requestCode is given.
     */
    fun startForResultIfLoggedIn(requestCode: Int?, starter: () -> Unit) {
        if (ServiceLocator.getUserId() > 0) {
            starter()
        } else {
            if (requestCode == null) {
                LoginActivity.start(this)
            } else {
                startActivityForResult(LoginActivity.newIntent(this), requestCode)
            }
        }
    }

    fun runIfLoggedIn(starter: () -> Unit) {
        if (ServiceLocator.getUserId() > 0) {
            starter()
        } else LoginActivity.start(this)
    }

    /**
     * Shows the popup for the event when it is due; true only when an exit event was held back by it.
     */
    fun tryShowDialog(
        page: String,
        pop: UserActionPop,
        event: String
    ): Boolean {
        var handled = false
        val detail = pop.actions[event]
        // The window is strict on both ends: now must be after startTime and before endTime, both
        // in seconds.
        if (detail != null &&
            System.currentTimeMillis() > detail.startTime * 1000L &&
            System.currentTimeMillis() < detail.endTime * 1000L
        ) {
            val action = getViewModel().getUserAction(detail.id)

            // Repeating popups show when never shown or when more than loopTime seconds have
            // passed since showTime, e.g. showTime 100 and loopTime 60 allow another show after
            // 160,000 ms.
            if (detail.isLoop == 2) {
                if (action.showTime <= 0 || (System.currentTimeMillis() - action.showTime * 1000L > detail.loopTime * 1000L)) {
                    showDialog(page, detail, event)
                    handled = true
                }
            } else if (detail.isLoop == 1) {
                if (action.showTime <= 0) {
                    showDialog(page, detail, event)
                    handled = true
                }
            }
        }
        // A shown exit_from_unlock popup still returns false, so callers carry on.
        return handled && (event == "exit" || event == "exit_from_free" || event == "exit_from_vip")
    }

    fun tryExitOnBack(): Boolean {
        val page = getCurrentPage()
        val store = SharedHolder.store
        val pop = store?.pops?.get(page)
        // The reader page never gets an exit popup on back.
        return if (page.isNotEmpty() && store != null && pop != null && page != "reader") {
            tryShowDialog(page, pop, event = "exit")
        } else false
    }

    fun tryExitFromUnlock(): Boolean {
        val page = getCurrentPage()
        val store = SharedHolder.store
        val pop = store?.pops?.get(page)
        return if (page.isNotEmpty() && store != null && pop != null) {
            tryShowDialog(page, pop, event = "exit_from_unlock")
        } else false
    }

    fun tryExitFromFreeOrVip(isFree: Boolean): Boolean {
        val page = getCurrentPage()
        val store = SharedHolder.store
        val pop = store?.pops?.get(page)
        return if (page.isNotEmpty() && store != null && pop != null) {
            tryShowDialog(page, pop, event = if (isFree) "exit_from_free" else "exit_from_vip")
        } else false
    }

    fun getCurrentPage(): String {
        return if (currentPage.isNotEmpty()) currentPage else defaultPage
    }

    /**
     * Checks the "APP" entry whatever page is current.
     */
    fun tryExitApp(): Boolean {
        val store = SharedHolder.store
        val pop = store?.pops?.get("APP")
        return if ("APP".isNotEmpty() && store != null && pop != null && "APP" != "reader") {
            tryShowDialog("APP", pop, event = "exit")
        } else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Subclasses naming an initial page get its popup check as soon as the activity is
        // created.
        if (getInitialPage().isNotEmpty()) {
            openPage(getInitialPage())
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRemoteData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is routed to onBackPressed and consumed, so an exit popup can stop the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (!tryExitOnBack()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here drops any loaded page data that arrives after destruction.
        disposables.dispose()
        getViewModel().clear()
    }
}

/*
 * A headless fragment that follows ad settings for a fixed set of pages and keeps the latest
 * config for each page. It reads its page list and VIP flag from the arguments bundle built by
 * newInstance, and it gets its data from an AdsDelegateViewModel created with that page list.
 * onAttach reads the VIP flag and subscribes to the config and reward streams, observing both on
 * the main thread. For non-VIP users, an incoming config can schedule a one-time config sync job.
 * onDestroy ends the subscriptions and clears the listener that was set on AdsCacheManager.
 */
package com.lanmevia.i18n.app.ads

import analytics.Analytics
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.state.CacheEntry
import app.base.state.Initializer
import app.base.state.ResultListener
import app.book.model.AdConfig
import app.service.ServiceLocator
import app.util.DateUtils
import com.evbetor.app.worker.AdsConfigSyncWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AdsDelegateFragment : Fragment() {

    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Is empty when no list was passed, and is also given to the view model factory to limit which
     * configs arrive.
     */
    private val pages: ArrayList<String> by lazy {
        arguments?.getStringArrayList(ARG_PAGES) ?: arrayListOf()
    }
    private val adConfigs by lazy {
        mutableMapOf<String, AdConfig>()
    }
    private val adItems by lazy {
        mutableMapOf<String, CacheEntry>()
    }
    private var adCallback: ResultListener? = null
    private var adShowing: Boolean = false
    private var pendingShow: Boolean = false
    private var adShowNum: Int = 0

    private var vipState: Boolean = false

    private val viewModel by viewModels<AdsDelegateViewModel> {
        AdsDelegateViewModel.Factory(pages)
    }

    private fun watchAdConfigs() {
        val configStream = viewModel.configStream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val message = "page=${it.page}   num=${it.showNum}"
                // The map is keyed by page, so a newer config for the same page replaces the older
                // one.
                adConfigs[it.page] = it
                if (!vipState) {
                    syncAdConfigs(it)
                }
            }.subscribe()

        val rewardStream = viewModel.rewardStream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

                // Uses the second value only when the first is zero and the second is not, so (0,
                // 3) gives 3, (2, 5) gives 2 and (0, 0) gives 0.
                adShowNum = if (it.first == 0 && it.second != 0) {
                    it.second
                } else {
                    it.first
                }

                // A show is only marked pending while no ad is currently showing.
                if (!adShowing) {
                    pendingShow = true
                }

            }.subscribe()

        // Holding both subscriptions here lets onDestroy stop them together.
        disposables.addAll(configStream, rewardStream)

        adCallback = object : ResultListener {

            override fun onResult(page: String) {

            }
        }

        // Registers the callback with the shared cache manager, and onDestroy sets it back to
        // null.
        AdsCacheManager.instance.setListener(adCallback)

    }

    /**
     * The interval is in seconds, so with an interval of 30 and a last show 31000 ms ago this is
     * true, unless showNum is 0.
     */
    private fun isExpired(config: AdConfig): Boolean =
        System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000 && config.showNum != 0

    private fun syncAdConfigs(config: AdConfig) {
        if (!vipState && AdsCacheManager.instance.isPageAdLoaded(config.page) && isExpired(config)) {
        }

        // Syncs at most once per calendar day, based on the repository's last sync time, and
        // forces the worker to skip its cache.
        if (!DateUtils.isToday(ServiceLocator.getChapterRepository().getLastSyncTime())) {
            // Uses the application context, so the queued work does not keep a reference to this
            // fragment's context.
            WorkManager.getInstance(requireContext().applicationContext)
                .enqueue(
                    OneTimeWorkRequest.Builder(AdsConfigSyncWorker::class.java)
                        .setInputData(
                            Data.Builder().apply {
                                putBoolean("EXTRA_IGNORE_CACHE", true)
                            }.build()
                        )
                        .build()
                )
        }
    }

    private var adsListener: Initializer? = null

    fun setAdsListener(adsListener: Initializer) {
        this.adsListener = adsListener
    }

    /**
     * Order of steps: track the page, drop its cached entry, notify the callback, reset the show
     * state, and then ask the cache manager to prepare the next ad; requireActivity throws if the
     * fragment is detached.
     */
    fun onPageClosed(page: String) {
        Analytics.trackPage(page)
        adItems.remove(page)
        adCallback?.onResult(page)
        adShowing = false
        adShowNum = 0
        AdsCacheManager.instance.prepareAdForPage(requireActivity(), page)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Defaults to non-VIP when there are no arguments or the key is missing.
        vipState = arguments?.getBoolean(ARG_VIP_STATE, false) ?: false
        // Subscribing here is fine even if configs were already emitted, because the view model's
        // BehaviorSubject replays the latest one.
        watchAdConfigs()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        AdsCacheManager.instance.setListener(null)
    }

    companion object {

        private const val ARG_PAGES = "pages"

        private const val ARG_VIP_STATE = "vip_state"

        val readerPositions = arrayListOf("check_in", "lottery", "chapter_end", "reward_item_list", "reward_item_list", "shelf_top", "reader_sub")

        val welfarePositions = arrayListOf("welfare_task")

        val detailPositions = arrayListOf("detail", "book_store")

        /**
         * vip defaults to false, and both values go into the arguments bundle so they can be read
         * again after the fragment is recreated.
         */
        fun newInstance(pages: List<String>, vip: Boolean = false) =
            AdsDelegateFragment().apply {
                arguments = bundleOf(ARG_PAGES to pages, ARG_VIP_STATE to vip)
            }
    }
}

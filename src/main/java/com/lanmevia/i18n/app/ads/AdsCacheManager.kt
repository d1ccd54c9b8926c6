/*
 * Single per-process cache of ad entries, keyed by ad ID and capped at 7, with a map from page to
 * ad ID. subscribeConfigs pushes repository config lists into a BehaviorSubject. fetchConfigs
 * watches that subject on the main thread, updates the page map and starts loads. Lifecycle
 * callbacks create, rebuild on user change and clear these subscriptions. Loading depends on which
 * AdsDelegateFragment position list holds the page.
 */
package com.lanmevia.i18n.app.ads

import android.app.Activity
import android.content.Context
import androidx.collection.LruCache
import app.service.ServiceLocator
import app.base.state.CacheEntry
import app.base.state.ResultListener
import app.book.model.AdConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.LazyThreadSafetyMode

class AdsCacheManager private constructor() : DefaultLifecycleObserver {

    companion object {
        /**
         * The instance is created on first access under a lock, so concurrent first calls still
         * get one object.
         */
        val instance: AdsCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdsCacheManager() }
    }

    /**
     * 保存当前的用户状态，如果用户登录信息改变，则会刷新广告配置
     */
    private var lastState: Int = 0
    private var context: Context? = null
    private var adListener: ResultListener? = null

    /**
     * 广告缓存，key为广告ID
     */
    private val adCache: LruCache<String, CacheEntry> = LruCache(7)

    /**
     * 拉取广告配置，保存config.page和config.id的映射
     */
    private val pageAdIds: MutableMap<String, String> = mutableMapOf()

    /**
     * Read when the instance is constructed, so ServiceLocator is called at the first access to
     * instance.
     */
    private val repository = ServiceLocator.getChapterRepository()
    /**
     * Replays the latest list to a new subscriber, so a subscription made by fetchConfigs after a
     * list arrived still gets it.
     */
    private val configSubject = BehaviorSubject.create<List<AdConfig>>()
    private val disposables = CompositeDisposable()

    // 用户变化时重新拉取广告配置
    override fun onResume(owner: LifecycleOwner) {
        // lastState is set in onCreate. A change, such as user 0 becoming 42, drops both
        // subscriptions and builds them again, so no duplicate observers remain.
        if (ServiceLocator.getUserId() != lastState) {
            lastState = ServiceLocator.getUserId()
            // clear disposes the current subscriptions but keeps the container usable for the add
            // calls that follow.
            disposables.clear()
            fetchConfigs()
            subscribeConfigs()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        fetchConfigs()
        lastState = ServiceLocator.getUserId()
        subscribeConfigs()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        // Cached entries go, but pageAdIds is kept.
        adCache.evictAll()
    }


    private fun subscribeConfigs() {
        // There is no onError here, so a failing getConfigList reaches RxJava's global error
        // handler.
        val subscribe = repository.getConfigList().doOnNext {
            configSubject.onNext(it)
        }.subscribe()
        disposables.add(subscribe)
    }

    /**
     * 广告是否缓存加载完成
     * @param page 广告页面
     */
    fun isPageAdLoaded(page: String): Boolean {
        // A page with no ad ID gives false without loading. A fresh entry returns its own loaded
        // flag. A missing or expired entry starts a load and gives false.
        pageAdIds[page]?.let { adId ->
            val entry = adCache[adId]
            if (entry != null && !entry.isExpired()) {
                return entry.isLoaded()
            }
            loadAdByType(context, page, adId)
            return false
        }
        return false
    }

    /**
     * 清理过期广告
     * @param page 广告位
     * @param adId 过期广告ID
     */
    private fun removeInvalidAd(page: String, adId: String) {
        adCache[adId]?.let { entry ->
            if (entry.isExpired()) {
                adCache.remove(adId)
            }
        }
    }

    private fun loadNativeAd(page: String, adId: String) {
        adCache[adId]?.let { entry ->
            if (!entry.isExpired()) {
                // present in cache
                return
            } else {
                adCache.remove(adId)
            }
        }
        // A cached, unexpired entry is kept; otherwise a new LoadingEntry takes its place.
        adCache.put(adId, CacheEntry.LoadingEntry(adId))
    }

    private fun loadAdByType(
        context: Context?,
        page: String,
        adId: String,
    ) {
        // The first list that contains the page decides. A page in none of the three lists causes
        // no action.
        when {
            // 奖励视频
            page in AdsDelegateFragment.readerPositions -> {
                loadRewardedAd(page, adId)
            }
            // 福利中心
            page in AdsDelegateFragment.welfarePositions -> {
                removeInvalidAd(page, adId)
            }
            page in AdsDelegateFragment.detailPositions -> {
                // 加载原生广告
                loadNativeAd(page, adId)
            }
        }
    }

    private fun loadRewardedAd(page: String, adId: String) {
        // Only takes an expired entry out of the cache; no new entry is put in.
        adCache[adId]?.let { entry ->
            if (!entry.isExpired()) {
                // present in cache
                return
            }
            adCache.remove(adId)
        }
    }

    /**
     * 监听广告配置变化，更新page与广告ID的映射并加载广告
     */
    private fun fetchConfigs() {
        val subscribe = configSubject.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An empty list empties the cache but leaves pageAdIds as it was.
                if (it.isEmpty()) {
                    // removeAll ad cache
                    adCache.evictAll()
                    return@doOnNext
                }
                // Existing page keys are overwritten and pages missing from the new list keep
                // their old IDs. If two configs share a page, the later one wins.
                pageAdIds.putAll(it.map { config -> config.page to config.id })
                applyConfigs(it)
            }.subscribe()
        disposables.add(subscribe)
    }

    /**
     * 按配置加载广告
     * @param configs 广告位配置列表
     */
    private fun applyConfigs(configs: List<AdConfig>) {
        configs.forEach { config ->
            if (config.showNum > 0 || config.showNum == -1) {
                loadAdByType(context, config.page, config.id)
            }
        }
    }

    /**
     * 根据页面取出缓存的广告
     * @param page 广告页面
     */
    private fun retrieveAdByPage(page: String): CacheEntry? {
        pageAdIds[page]?.let { adId: String ->
            val entry = adCache.remove(adId)
            loadAdByType(context, page, adId)
            entry?.let {
                if (it.isExpired()) return null
            }
            return entry
        }
        return null
    }

    fun setListener(listener: ResultListener?) {
        adListener = listener
    }

    fun prepareAdForPage(activity: Activity, page: String) {
        // Only the side effect is used: the page's entry leaves the cache and a reload starts.
        retrieveAdByPage(page)
    }
}

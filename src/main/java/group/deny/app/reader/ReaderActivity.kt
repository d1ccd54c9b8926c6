/*
 * Hosts the paged reading screen for one book. The intent or deep link supplies a book id and an
 * optional chapter id, a ReaderPresenter is built from them, and bindViewModel turns the
 * presenter's streams (book, catalog, chapter content, load errors, purchase info, read log, gift
 * ranking and comment counts) into view updates on the main thread. Taps from the page view, the
 * controller panel, the catalog drawer and the popup menu call back into the presenter to load,
 * buy or jump to chapters, and loadMode remembers which way the last load went so that a retry
 * targets the same chapter. Reading time is reported on a java.util.Timer while a chapter is on
 * screen, and onPause stops it and saves the position and options. onCreate has to run its setup
 * steps in order, because later steps use the layout, adapter and status helper that earlier steps
 * create.
 */
package group.deny.app.reader

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.doOnLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.Analytics
import app.comment.viewmodel.SelectionListener
import app.reader.drawable.ContentItem
import app.novel.reader.page.ChapterAdapter
import reader.core.view.page.ReaderCallback
import app.reader.ReaderPresenter
import app.result2.Result
import app.theme.ThemeLoader
import app.reader.layout.PageLayout
import app.text.paint.TextRenderer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.book.model.BookAndExtension
import app.book.model.BookExtension
import app.book.model.Chapter
import app.book.model.ChapterSubscribeInfo
import app.book.model.FinishResult
import app.book.model.ReadLog
import app.book.model.RewardTopThree
import app.book.model.RewardTopThreeItem
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.log.Logger
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.view.CustomDrawerLayout
import com.evbetor.app.widget.NewStatusLayout
import app.service.ServiceLocator
import app.message.getErrorMessage
import app.prefs.AppPrefs
import app.job.JobScheduler
import app.resource.Resource
import app.resource.ResourceState
import app.util.AndroidUtils
import app.util.ShareUtils
import app.util.ToastUtils
import app.ui.status.ColorTextView
import com.novel.common.widget.PopupView
import app.ui.status.StatusHelper
import com.text.convert.ChineseUtils
import app.viewmodel.book.NewBookDialog
import app.bookdetail.IntListener
import com.ui.reading.app.widget.ExitConfirmDialog
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import com.lanmevia.i18n.app.ui.reader.dialog.ReaderProgressFragment
import com.lanmevia.i18n.app.ui.reader.dialog.Subscribe1Dialog
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity
import group.deny.app.page.BookPageView
import group.deny.app.page.ChapterEndGiftDesDrawable
import group.deny.app.page.ChapterEndGiftDrawable
import group.deny.app.page.ChapterItem
import group.deny.app.paragraph.ParagraphCommentDialogFragment
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.ui.image.ImageLoader as GlideApp
import app.ui.dimen.Dimens
import app.ui.dimen.StatusBarUtils
import io.reactivex.functions.Predicate
import com.lanmevia.i18n.app.ui.gift.RewardDialog
import com.elritix.common.exception.ResolvedErrorException

class ReaderActivity : BaseActivity(), DrawerLayout.DrawerListener, OptionConfig.OptionObserver, ReaderCallback, IntListener {
    /**
     * Direction of the last requested load: -1 for the chapter before (onRetry), 0 for a direct
     * jump and 1 for the chapter after (loadNextChapter). loadChapter and retryLoad switch on it
     * to pick the presenter call and the chapter to retry, and showSubscribeDialog turns the
     * next-chapter option off when it is -1.
     */
    private var loadMode = 0
    /**
     * Id of the chapter being loaded or shown. It is set before each jump so that retryLoad,
     * onActivityResult and the subscribe dialogs know which chapter to request again.
     */
    private var currentChapterId = 0
    /**
     * Becomes true the first time handleChapterOpen runs, and onNewIntent resets it. It decides
     * whether errors replace the page with the error view, whether cancelling a purchase dialog
     * finishes the activity, and whether taps get through runAfterLoad.
     */
    private var contentLoaded = false
    private var giftAnimator: AnimatorSet? = null
    /**
     * Parsed from the intent; it stays 0 when the extra or path segment is missing.
     */
    private var bookId = 0
    /**
     * Chapter requested by the intent, or 0 when there is none. When it is above 0, applyBook uses
     * it instead of the chapter saved in the book's extension.
     */
    private var initialChapterId = 0
    /**
     * True when the book is in the library or an add has been requested. While it is true, back
     * closes the screen without the ExitConfirmDialog.
     */
    private var bookAdded = false
    /**
     * Set by the confirm button of the missing-chapter dialog. The next catalog emission then
     * restarts the reader instead of filling the adapter.
     */
    private var pendingRefresh = false
    private lateinit var popupView: PopupView
    private lateinit var book: BookAndExtension
    private val timeViewModel: TimeReportingViewModel by viewModels()
    /**
     * Lazy because it needs layout, which is only assigned in onCreate, so the first use has to
     * come after that. applyChapterResult attaches it to every chapter that is opened.
     */
    private val chapterGiftDrawable by lazy {
        ChapterEndGiftDrawable(this@ReaderActivity, layout, getString(R.string.send_gift_two))
    }
    /**
     * One instance is shared by every chapter: applyGiftList and loadGiftImage write avatars and
     * caption text into it and then hand it to the page view again.
     */
    private val chapterGiftDesDrawable by lazy {
        ChapterEndGiftDesDrawable(this@ReaderActivity, layout, getString(R.string.send_gift_des_holder))
    }
    /**
     * Wall-clock time in ms of the last reported reading slice. The timer task and
     * pauseReportTimer measure the elapsed seconds from it.
     */
    private var lastReportTime: Long = 0
    /**
     * Non-null while a report timer is scheduled. startReportTimer returns early when it is set,
     * and pauseReportTimer clears it.
     */
    private var reportTimer: Timer? = null

    /**
     * Registered in onCreate for battery changes and the minute tick, and unregistered in
     * onDestroy.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // EXTRA_LEVEL goes to the page view as it is, without being divided by EXTRA_SCALE; a
            // missing extra gives 0.
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                pageView.setBattery(level.toFloat())
            } else if (Intent.ACTION_TIME_TICK == intent.action) {
                // ACTION_TIME_TICK arrives once a minute. The options are re-applied with every
                // flag false, so the page view gets a refresh without any theme, mode or color
                // change.
                pageView.onOptionChanged(false, false, false)
            }
        }
    }
    /**
     * Posted on handler after the user lifts a finger (dispatchTouchEvent) and in onResume; when
     * the delay runs out it allows the screen to turn off.
     */
    private val screenOnRunnable = Runnable {
        readerLayout.keepScreenOn = false
    }
    /**
     * Set only by a deep link whose auto_add_library query value is exactly true. applyBook then
     * adds the book to the library straight away.
     */
    private var autoAddLibrary = false
    private lateinit var toolbar: Toolbar
    private lateinit var readerLayout: CustomDrawerLayout
    private lateinit var controllerView: PageControllerView
    private lateinit var pageView: BookPageView
    private lateinit var indexView: ListView
    private lateinit var indexArea: View
    private lateinit var progressIndicator: View
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var titleView: TextView
    private lateinit var guideStub: ViewStub
    private lateinit var shareView: View
    private lateinit var freeReadChronometerLayout: LinearLayout
    private lateinit var freeReadChronometer: FreeReadChronometer
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: ViewPager
    private lateinit var giftSuccessImage: AppCompatImageView
    private lateinit var giftSuccessFrame: FrameLayout
    private lateinit var addBookView: AppCompatTextView
    private lateinit var layout: PageLayout
    private lateinit var stateHelper: StatusHelper
    private lateinit var adapter: ChapterAdapter
    private lateinit var viewModel: ReaderPresenter
    private val disposables12 = CompositeDisposable()
    /**
     * Guards requestChapterLoad so that only one purchase-info request runs at a time. It goes
     * back to true when a subscribe dialog is dismissed.
     */
    private var canLoadChapter = true
    /**
     * Main-looper handler that in this class only carries screenOnRunnable, which is why
     * dispatchTouchEvent and onPause can clear all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var firstOpen = true

    /**
     * Listens for the READ_REPORT broadcast that this activity sends after a reading-time result.
     * A next_time of 0 means no further report is scheduled, so the timer is stopped and the time
     * so far is saved. It is registered in onResume and unregistered in onPause.
     */
    private val reportReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val nextTime = intent.getIntExtra("next_time", 0)
            if (nextTime == 0) {
                pauseReportTimer()
            }
            val message = intent.getStringExtra("message")
            val showAnim = intent.getBooleanExtra("showAnim", true)
            val needsRemindUpdate = intent.getBooleanExtra("new_remind", false)
            if (showAnim && message != null && message.isNotEmpty() && needsRemindUpdate) {
            }
        }
    }

    /**
     * Subscribes every presenter stream that drives the screen and collects them in disposables12,
     * which onNewIntent and onDestroy clear. Each stream hops to the main thread before it touches
     * views. This must run after initView and initReaderStatus, because the handlers use adapter,
     * stateHelper and layout.
     */
    private fun bindViewModel() {
        val commentsDisposable = viewModel.paragraphCommentsObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { applyHighlights(it) }
            .subscribe()
        val giftDisposable = viewModel.getRewardTopThreeObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { applyGiftList(it) }
            .subscribe()
        // When the set of bought chapter ids changes, the catalog adapter is repainted from the
        // presenter's current pair, not from the emitted value.
        val chapterStatusDisposable = viewModel.subscribedIdsObservable
            .throttleWithTimeout(500L, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val highlights = viewModel.getSubscribedIdsPair()
                adapter.setHighlights(highlights.first, highlights.second)
            }
            .subscribe()
        // timestamp is compared with seconds since the epoch. An end time still in the future
        // shows the free-reading countdown, and a past or zero one hides it.
        val freeReadDisposable = viewModel.getBookSubscribeObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { chapterBatch ->
                if (chapterBatch.timestamp > System.currentTimeMillis() / 1000) {
                    freeReadChronometerLayout.visibility = View.VISIBLE
                    freeReadChronometer.setElapseTime(chapterBatch.timestamp)
                    freeReadChronometer.startCount()
                } else {
                    freeReadChronometerLayout.visibility = View.GONE
                }
            }
            .subscribe()
        val bookDisposable = viewModel.getBookObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { book -> applyBook(book) }
            .subscribe()
        val loadStateDisposable = viewModel.pageStatusObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state -> handleLoadState(state) }
            .subscribe()
        val chapterListDisposable = viewModel.getCatalogObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list -> applyChapterList(list) }
            .subscribe()
        // prepare(layout) runs before observeOn, on whatever thread the presenter emits on. Only
        // applying the result hops to the main thread, and it waits for the page view's first
        // layout, since pages are cut to the view's size.
        val contentDisposable = viewModel.contentReadyObservable
            .doOnNext { it.chapterItem.splitTextLines(layout) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { content -> pageView.doOnLayout { applyChapterResult(content) } }
            .subscribe()
        // Only read logs with a chapter id above zero reach the resume prompt.
        val readLogDisposable = viewModel.readLogObservable
            .filter(PositiveCountFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { readLog -> showReadProgressDialog(readLog) }
            .subscribe()
        // code is the delay in seconds until the next report. The running timer is stopped, which
        // saves the time so far, and if code is above 0 a new timer starts after code * 1000 ms,
        // so 90 gives 90000 ms. The same values are broadcast to reportReceiver, which stops the
        // timer again when code is 0.
        timeViewModel.result.observe(this, Observer { result: Resource<FinishResult> ->
            val state = result.state
            if (state is ResourceState.Success) {
                val finishResult = result.data
                finishResult?.let {
                    pauseReportTimer()
                    if (it.code > 0) {
                        println(">>>>> starschedule: delay - " + it.code)
                        startReportTimer(it.code * 1000L)
                    }
                    LocalBroadcastManager.getInstance(this@ReaderActivity).sendBroadcast(
                        Intent("elritix.intent.action.READ_REPORT")
                            .putExtra("next_time", it.code)
                            .putExtra("new_remind", it.success)
                            .putExtra("message", it.message)
                            .putExtra("ids", it.finishIds.toIntArray()))
                }
            }
        })
        // Success means the chapter has to be bought, so a purchase dialog opens. On failure the
        // error view is shown only if no chapter has been shown yet; otherwise the current page
        // stays and a toast appears.
        val subscribeDisposable = viewModel.subscribeInfoObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result is Result.Success) {
                    showSubscribeDialog(result.data)
                } else if (result is Result.Failure) {
                    if (!contentLoaded) {
                        stateHelper.showError()
                    }
                    setLoadingVisible(false)
                    val msg = getErrorMessage(this@ReaderActivity, result.code, result.message)
                    ToastUtils.showToast(this@ReaderActivity, msg)
                }
            }
            .subscribe()
        val authDisposable = viewModel.subscribeBookResultObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result -> handleAuthResult(result) }
            .subscribe()
        // The server's favorite flag or the auto-add flag hides the add button, while the
        // controller receives the server flag alone.
        val extensionDisposable = viewModel.extensionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ext: BookExtension ->
                bookAdded = ext.favorite || autoAddLibrary
                addBookView.visibility = if (bookAdded) View.GONE else View.VISIBLE
                controllerView.setBookAdded(ext.favorite)
            }
            .subscribe()
        disposables12.addAll(
            chapterStatusDisposable, freeReadDisposable, chapterListDisposable, bookDisposable,
            loadStateDisposable, contentDisposable, subscribeDisposable, readLogDisposable,
            authDisposable, giftDisposable, commentsDisposable, extensionDisposable)
    }

    /**
     * The first value is the chapter key and the second the per-paragraph map that getCommentCount
     * returns; both go straight to the page view.
     */
    private fun applyHighlights(highlights: Pair<Int, Map<String, Int>>) {
        pageView.updateLinkIndex(highlights)
    }

    /**
     * Every ranking entry first gets the placeholder avatar at its index, the caption switches
     * between the filled text and the empty text, and then only the first entry's avatar is loaded
     * over its placeholder. For three entries this gives placeholders at 0, 1 and 2 and one
     * network load, for index 0.
     */
    private fun applyGiftList(giftList: RewardTopThree) {
        giftList.list.forEachIndexed { index, _ ->
            val placeHolder = ContextCompat.getDrawable(this@ReaderActivity, R.drawable.account_center_img_user)
            placeHolder?.let {
                chapterGiftDesDrawable.putAvatar(index, it)
            }
        }
        if (giftList.list.isNotEmpty()) {
            chapterGiftDesDrawable.setText(resources.getString(R.string.send_gift_des))
        } else {
            chapterGiftDesDrawable.setText(resources.getString(R.string.send_gift_des_holder))
        }
        pageView.setChapterEndGiftDrawable(chapterGiftDesDrawable)
        if (giftList.list.isNotEmpty()) {
            loadGiftImage(0, giftList.list[0])
        }
    }

    /**
     * Runs for each book emission. It stores the book for the share, end-page and resume checks,
     * adds it to the library when the deep link asked for that, picks the chapter to track, loads
     * the cover and starts reading-time reporting.
     */
    @SuppressLint("SetTextI18n")
    private fun applyBook(data: BookAndExtension) {
        book = data
        val translatedTitle = ChineseUtils.toSimplified(data.book.className)
        Analytics.trackClassName(translatedTitle)
        Analytics.reportLevel(data.book.level)
        bookAdded = data.extension.favorite || autoAddLibrary
        if (autoAddLibrary) {
            Analytics.start()
            viewModel.subscribeAll()
        }
        stateHelper.setLoadingDesc(getString(R.string.hint_request_content))
        titleView.text = data.book.name
        pageView.setCoverItem(data.book)
        // A chapter from the intent wins when it is above 0; otherwise the chapter saved in the
        // book's extension is used.
        currentChapterId = if (initialChapterId > 0) initialChapterId else book.extension.chapterId
        val url = data.book.cover?.vert ?: ""
        // The cover target is a third of the screen width with a 3:4 ratio, so a 1080 px wide
        // screen gives 360 x 480.
        val size = Resources.getSystem().displayMetrics.widthPixels / 3
        Glide.with(this)
            .asBitmap()
            .load(url)
            .fitCenter()
            .error(R.drawable.default_cover)
            .into(object : CustomTarget<Bitmap>(size, size * 4 / 3) {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    pageView.setCoverBitmap(resource)
                }
            })
        // Starts at once with no delay. If a timer is already running, for example when the book
        // is emitted again, the call does nothing.
        startReportTimer(0)
    }

    /**
     * Maps presenter load states onto the status view. Idle shows the book-info loading text,
     * Loading hides the small progress indicator, and each error code has its own recovery.
     */
    private fun handleLoadState(state: ResourceState) {
        if (state == ResourceState.Idle) {
            stateHelper.showLoading()
            stateHelper.setLoadingDesc(getString(R.string.hint_request_book_info))
        } else if (state == ResourceState.Loading) {
            setLoadingVisible(false)
        } else if (state is ResourceState.Error) {
            when (state.code) {
                // Missing chapter: confirm sets pendingRefresh and asks the presenter to reload
                // the catalog, so applyChapterList restarts the reader. Cancel closes the screen
                // only when nothing has been shown yet.
                ResolvedErrorException.ERROR_CHAPTER_NONEXISTS -> {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(state.desc)
                    builder.setNegativeButton(getString(R.string.cancel)) { _, _ ->
                        if (!isContentLoaded) {
                            finish()
                        }
                    }
                    builder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
                        pendingRefresh = true
                        viewModel.notifyChapterLoad(true)
                        stateHelper.showLoading()
                    }
                    builder.show()
                }
                // Out of coins: auto-buy is switched off, then retryLoad asks for the purchase
                // info again so that the buy dialog can open.
                ResolvedErrorException.ERROR_NO_COIN -> {
                    viewModel.setAutoBuy(false)
                    retryLoad()
                }
                ResolvedErrorException.ERROR_NOT_SUBSCRIBE -> {
                    retryLoad()
                }
                // Shows the error view behind a sign-in prompt. Sign In opens login with request
                // code 10, and onActivityResult reloads everything when it returns.
                ResolvedErrorException.ERROR_LOGIN_REQUIRE -> {
                    stateHelper.showError()
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Please Sign In.")
                    builder.setPositiveButton("Sign In") { _, _ ->
                        startLogin()
                    }
                    builder.setNegativeButton("Cancel", null)
                    val dialog = builder.create()
                    dialog.show()
                }
                else -> {
                    setLoadingVisible(false)
                    if (!isContentLoaded) {
                        stateHelper.showError()
                    }
                    ToastUtils.showToast(this, getErrorMessage(this, state.code, state.desc))
                }
            }
        }
    }

    /**
     * While pendingRefresh is set, the catalog is not applied: the reader is started again for the
     * same book with no chapter id, and the call returns. Otherwise even an empty list replaces
     * the adapter contents (after a toast), and the list scrolls to the presenter's current
     * chapter, or to row 0 if that chapter is not in the list.
     */
    private fun applyChapterList(data: List<Chapter>) {
        if (pendingRefresh) {
            pendingRefresh = false
            startReader(this, bookId)
            return
        }
        if (data.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.hint_directory_error))
        }
        adapter.setChapters(data)
        val index = findChapterIndex(viewModel.getCurrentChapter().id)
        indexView.setSelection(index)
    }

    /**
     * Receives a split chapter from contentReadyObservable once the page view has been laid out.
     * The gift drawables are set on the chapter before paginate runs; then loading is hidden and
     * handleChapterOpen places the chapter.
     */
    private fun applyChapterResult(content: ContentItem) {
        content.chapterItem.setChapterEndGiftDrawable(chapterGiftDrawable)
        content.chapterItem.setChapterEndGiftDesDrawable(chapterGiftDesDrawable)
        content.chapterItem.paginate(layout)
        val item = content.chapterItem
        setLoadingVisible(false)
        stateHelper.showContent()
        handleChapterOpen(content.direction, item, content.position.toLong(),
            content.autoFlip)
    }

    /**
     * result is the chapter's direction. 0 makes it the current chapter, 1 queues it as the next
     * one and -1 as the previous one, with isFinish passed to the page view. Only 0 updates
     * tracking, the catalog highlight and the title, and preloads the chapter after it.
     */
    private fun handleChapterOpen(result: Int, data: ChapterItem, lineIndex: Long, isFinish: Boolean) {
        contentLoaded = true
        when (result) {
            0 -> {
                currentChapterId = data.getChapterIndex()
                logChapterEvent(data.getChapterIndex())
                if (data.isHeaderShown() && lineIndex == 0L && firstOpen) {
                    firstOpen = false
                    pageView.setCurrentChapter(data, -1L)
                } else {
                    pageView.setCurrentChapter(data, lineIndex)
                }
                // Counts that came before the chapter was on the page were dropped there; cached
                // ones are shown now.
                viewModel.getCommentCount(data.getChapterIndex())?.let { applyHighlights(data.getChapterIndex() to it) }
                controllerView.setPageIndicator(data.getChapterTitle())
                adapter.setCurrentChapterId(data.getChapterIndex())
                preloadNextChapter()
            }
            1 -> {
                pageView.setNextChapter(data, isFinish)
            }
            -1 -> {
                pageView.setPrevChapter(data, isFinish)
            }
        }
    }

    /**
     * Must run right after setContentView, because every later init step reads these fields.
     */
    private fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        readerLayout = findViewById(R.id.reader_layout)
        controllerView = findViewById(R.id.reader_controller)
        pageView = findViewById(R.id.reader_page_view)
        indexView = findViewById(R.id.reader_index)
        indexArea = findViewById(R.id.reader_index_view)
        progressIndicator = findViewById(R.id.reader_loading_indicator)
        statusLayout = findViewById(R.id.reader_status_layout)
        titleView = findViewById(R.id.reader_title)
        guideStub = findViewById(R.id.reader_guider)
        findViewById<View>(R.id.reader_mission_toast)
        findViewById<ImageView>(R.id.read_mission_image)
        findViewById<TextView>(R.id.read_mission_message)
        shareView = findViewById(R.id.reader_chapter_share)
        freeReadChronometerLayout = findViewById(R.id.reader_free_chronometer)
        freeReadChronometer = findViewById(R.id.reader_free_chronometer_text)
        magicIndicator = findViewById(R.id.magic_indicator)
        viewPager = findViewById(R.id.drawer_view_pager)
        giftSuccessImage = findViewById(R.id.gift_success_image)
        giftSuccessFrame = findViewById(R.id.gift_success_frame)
        addBookView = findViewById(R.id.reader_action_add)
    }

    /**
     * Scans the catalog in order for the row that holds chapterId. An id that is not found, or an
     * empty catalog, gives 0, so the first row is selected.
     */
    private fun findChapterIndex(chapterId: Int): Int {
        var index = 0
        for (item in adapter.getChapters()) {
            if (item.id == chapterId) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * Shows the progress indicator and asks the presenter for the chapter according to loadMode:
     * -1 uses the default load, 0 loads with fallback from position 0, and 1 uses the next-chapter
     * load.
     */
    private fun loadChapter(chapterId: Int, isFormIndex: Boolean) {
        Logger.d("下一章节")
        setLoadingVisible(true)
        when (loadMode) {
            -1 -> viewModel.loadDefaultChapter(chapterId, isFormIndex)
            0 -> viewModel.loadChapterWithFallback(chapterId, 0L, isFormIndex)
            1 -> viewModel.loadNextChapter(chapterId, isFormIndex)
        }
    }

    /**
     * There is a single tab, so the indicator and the drawer's pager both have a count of 1 and
     * the tab at index 0 always gets the 24 dp side padding.
     */
    private val tabTitles = arrayOf(R.string.catalog)
    /**
     * Builds the tab strip above the drawer pager and binds it to viewPager, so tab taps and
     * swipes stay in step. getTitleView reads layout.optionConfig, so layout must be set first.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineWidth(Dimens.dpToPx(40f).toFloat())
                indicator.setLineHeight(Dimens.dpToPx(3f).toFloat())
                indicator.roundRadius = 10f
                indicator.setColors(Color.parseColor("#b74141"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ColorTextView(context)
                pagerTitleView.setNormalColor(layout.optionConfig.themeStyle)
                pagerTitleView.setSelectedColor(Color.parseColor("#b74141"))
                pagerTitleView.setText(tabTitles[index])
                pagerTitleView.setTextSizes(14, 14)
                pagerTitleView.setOnClickListener { viewPager.currentItem = index }
                if (index == 0) {
                    pagerTitleView.setPadding(Dimens.dpToPx(24f).toInt(), 0, Dimens.dpToPx(24f).toInt(), Dimens.dpToPx(9f).toInt())
                } else {
                    pagerTitleView.setPadding(Dimens.dpToPx(72f).toInt(), 0, Dimens.dpToPx(72f).toInt(), Dimens.dpToPx(9f).toInt())
                }
                return pagerTitleView
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Wires the add-to-library button, the share button and the popup menu. Adding to the library
     * sets bookAdded before the presenter call, so the exit prompt is skipped even before the
     * server confirms the add.
     */
    private fun initOverFlowMenu() {
        addBookView.setOnClickListener {
            ToastUtils.showToast(this, this.getString(R.string.read_has_joined_shelf))
            bookAdded = true
            viewModel.subscribeAll()
        }
        shareView.setOnClickListener {
            val title: String = book.book.name
            val userId: Int = ServiceLocator.getUserId()
            ShareUtils.share(this,
                getString(R.string.share),
                String.format(getString(R.string.share_book_message), title),
                userId)
            JobScheduler.scheduleFinishBenefits()
            AnalyticsSdk.logEvent("share", ServiceLocator.getUserId())
            popupView.dismiss()
            controllerView.hide()
        }
        val builder = PopupView.Builder(this)
        builder.setFocusable(false)
        builder.setContentViewRes(R.layout.popup_reader)
        builder.setAnimationStyle(R.style.PopupAnimationStyle)
        popupView = builder.build()
        // When the popup closes while the controller is hidden, the system bars are hidden again
        // for full-screen reading.
        popupView.setOnDismissListener(PopupWindow.OnDismissListener {
            if (isControllerHidden) {
                AndroidUtils.hideSystemUi(window.decorView)
            }
        })
        popupView.setOnItemClickListener(R.id.popup_reader_action_add_lib) {
            ToastUtils.showToast(this, this.getString(R.string.read_has_joined_shelf))
            bookAdded = true
            viewModel.subscribeAll()
            popupView.dismiss()
            controllerView.hide()
        }
        popupView.setOnItemClickListener(R.id.popup_reader_action_detail) {
            val intent = Intent(
                this@ReaderActivity,
                BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            // Request code 300: a RESULT_OK return reloads the gift ranking in onActivityResult.
            startActivityForResult(intent, 300)
            popupView.dismiss()
            controllerView.hide()
        }
        popupView.setOnItemClickListener(R.id.popup_reader_action_send_gift,
            SendGiftClickListener(this))
        // The screen stays on from here; screenOnRunnable clears this after the idle delay.
        readerLayout.keepScreenOn = true
    }

    /**
     * The guide overlay is inflated only when AppPrefs.consumeReaderFirstOpen returns true, and
     * tapping it hides it through HideOnClickListener.
     */
    private fun initGuide() {
        if (AppPrefs.consumeReaderFirstOpen()) {
            guideStub.inflate()
            findViewById<View>(R.id.reader_guider_layout)
                .setOnClickListener(HideOnClickListener)
        }
    }

    /**
     * Runs after initView, which creates the stateHelper and adapter used here. It registers both
     * this activity and the page view as option observers, so a theme change reaches both.
     */
    private fun initReaderStatus() {
        stateHelper.setLoadingDesc(getString(R.string.hint_request_book_info))
        stateHelper.showLoading()
        controllerView.bringToFront()
        controllerView.setFlipAnimation(viewModel.getFlipAnimation())
        refreshTheme()
        layout.optionConfig.addObserver(this)
        layout.optionConfig.addObserver(pageView)
        freeReadChronometer.setOnChronometerFinishListener(object : FreeReadChronometer.OnChronometerFinishListener {
            override fun onFinish() {
                freeReadChronometerLayout.visibility = View.GONE
            }
        })
        // Tapping the chapter that is already open does nothing. Any other chapter closes the
        // drawer, then either sends a signed-out user of a VIP chapter to login or jumps to the
        // chapter with loadMode 0.
        indexView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val chapter = adapter.getItem(position)
            if (chapter.id != viewModel.getCurrentChapter().id) {
                readerLayout.closeDrawer(GravityCompat.START)
                if (chapter.vip == 1 && ServiceLocator.getUserId() <= 0) {
                    LoginActivity.start(this)
                    return@OnItemClickListener
                }
                setLoadingVisible(true)
                loadMode = 0
                currentChapterId = chapter.id
                viewModel.loadChapterWithFallback(chapter.id, 0L, false)
            }
        }
        pageView.setReaderEventListener(ReaderEventListener(this))
        controllerView.setCallback(object : PageControllerView.PageCallback {
            // A true flag passes -1 to setScreenBrightness, and a false one passes the slider
            // value i; a null flag throws because of !!.
            override fun onBrightnessChanged(b: Boolean?, i: Int) {
                if (b!!) {
                    AndroidUtils.setScreenBrightness(window, -1)
                } else {
                    AndroidUtils.setScreenBrightness(window, i)
                }
            }

            // page and total are zero-based, so the label is one-based: page 0 with total 9 reads
            // 1/10.
            override fun onProgressChanged2(page: Int, total: Int) {
                controllerView.setPageIndicator((page + 1).toString() + "/" + (total + 1))
            }

            // After a drag, the page view jumps to the chosen position and the label goes back to
            // the chapter name.
            override fun onProgressStopped(position: Int, count: Int) {
                pageView.seekToPosition(position)
                val content = viewModel.getCurrentChapter()
                controllerView.setPageIndicator(content.name)
            }

            // Loads the chapter before the current one. On the first chapter there is none, so
            // only a hint is shown.
            override fun onPreviousPage() {
                val nextChapter = viewModel.getCurrentChapter().prevChapter
                if (nextChapter == null) {
                    val textId = R.string.read_chapter_start_hint
                    showToast(getString(textId))
                    return
                }
                if (nextChapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                    LoginActivity.start(this@ReaderActivity)
                    return
                }
                setLoadingVisible(true)
                loadMode = 0
                currentChapterId = nextChapter.id
                viewModel.loadChapterWithFallback(currentChapterId, 0L, false)
            }

            // With no next chapter, the end page opens and a toast says whether the book is
            // finished; a status of 2 selects the finished-book text.
            override fun onNextPage() {
                val nextChapter = viewModel.getCurrentChapter().nextChapter
                if (nextChapter == null) {
                    EndPageActivity.start(this@ReaderActivity, bookId)
                    if (book.book.status == 2) {
                        showToast(getString(R.string.message_finish_book_reading))
                    } else {
                        showToast(getString(R.string.message_in_progress_book))
                    }
                    return
                }
                if (nextChapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                    LoginActivity.start(this@ReaderActivity)
                    return
                }
                setLoadingVisible(true)
                loadMode = 0
                currentChapterId = nextChapter.id
                viewModel.loadChapterWithFallback(currentChapterId, 0L, false)
            }

            // Opens the catalog drawer at the current chapter. An empty adapter makes the
            // presenter fetch the catalog again first.
            override fun onControllerShown(view: PageControllerView) {
                if (adapter.isEmpty) {
                    viewModel.notifyChapterLoad()
                }
                adapter.notifyDataSetChanged()
                val chapterId = viewModel.getCurrentChapter().id
                val selectChapterIndex = findChapterIndex(chapterId)
                indexView.setSelection(selectChapterIndex)
                readerLayout.openDrawer(GravityCompat.START)
            }

            // pos indexes FlipAnimation.values(), so a position outside that array throws.
            // Positions 0 to 2 also switch the renderer, and any other position only saves the
            // choice.
            override fun onFlipAnimationSelected(pos: Int) {
                val effect = FlipAnimation.values()[pos]
                viewModel.setFlipAnimation(effect)
                when (pos) {
                    0 -> pageView.setAnimatorRender(FlipAnimation.OVERLAY)
                    1 -> pageView.setAnimatorRender(FlipAnimation.TRANSLATION)
                    2 -> pageView.setAnimatorRender(FlipAnimation.TRANSLATION_VERTICAL)
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * True when the presenter's current chapter has no chapter after it.
     */
    override fun isLastChapter(): Boolean {
        return viewModel.getCurrentChapter().nextChapter == null
    }

    /**
     * Sets up the toolbar, the page view and the catalog list from layout.optionConfig, and
     * creates the adapter and stateHelper that later steps use. The drawer starts locked closed,
     * so only the controller opens it.
     */
    private fun initView() {
        toolbar.title = ""
        readerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setSupportActionBar(toolbar)
        val animation = viewModel.getFlipAnimation()
        controllerView.setFlipAnimation(animation)
        pageView.setAnimatorRender(animation)
        adapter = ChapterAdapter(this as Context, layout.optionConfig)
        indexView.adapter = adapter
        titleView.setTextColor(layout.optionConfig.themeStyle)
        layout.optionConfig.marginTopExtra = StatusBarUtils.getStatusBarHeight()
        pageView.setPageConfig(layout)
        pageView.setCallback(this)
        pageView.setOnMenuAreaClick(object : BookPageView.MenuAreaClickListener {
            override fun onMenuAreaClick(show: Boolean) {
                controllerView.show()
            }
        })
        pageView.setOnChapterEndGiftDrawableClickListener(ChapterEndGiftClickListener(this))
        controllerView.setSettingBuilder(layout.optionConfig)
        controllerView.setOnClickListener { controllerView.hide() }
        readerLayout.addDrawerListener(this)
        // A loading layout becomes the list's empty view, so it shows while the catalog has no
        // rows.
        val emptyView = LayoutInflater.from(this).inflate(
            R.layout.layout_loading_common, indexView, false)
        (indexView.parent as ViewGroup).addView(emptyView)
        indexView.emptyView = emptyView
        stateHelper = StatusHelper(statusLayout)
        // Retry from the error view resets the presenter and loads the book again from the start.
        stateHelper.setRetryListener {
            stateHelper.showLoading()
            viewModel.clear()
            viewModel.loadData()
        }
    }

    /**
     * The pager's pages are the children already declared inside viewPager, so instantiateItem
     * returns the child at that position instead of creating one. Selecting the last tab stops the
     * drawer from intercepting touches, and other tabs turn interception on only while the drawer
     * is unlocked. With one tab, position 0 is the last one, so selecting it always sets intercept
     * to false.
     */
    private fun setupChapterDetail() {
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view == o
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = viewPager.getChildAt(position)
                return view
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == tabTitles.size - 1) {
                    readerLayout.intercept = false
                } else {
                    if (readerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                        readerLayout.intercept = true
                    }
                }
            }
        })
    }

    /**
     * Every touch restarts the idle countdown. ACTION_DOWN removes the pending screenOnRunnable,
     * and lifting or cancelling posts it again 50 * 60 * 100 = 300000 ms, five minutes, later. The
     * event is always passed on to the superclass.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> handler.removeCallbacksAndMessages(null)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.postDelayed(screenOnRunnable, (50 * 60 * 100).toLong())
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Loads the chapter before the current one with loadMode -1. It is ignored while the progress
     * indicator shows, so repeated calls during a load do not start more loads, and on the first
     * chapter nothing happens.
     */
    override fun onRetry() {
        if (isLoadingShown) {
            return
        }
        val chapter = viewModel.getCurrentChapter().prevChapter
        if (chapter != null) {
            if (chapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                LoginActivity.start(this)
                return
            }
            setLoadingVisible(true)
            loadMode = -1
            viewModel.loadDefaultChapter(chapter.id, false)
        }
    }

    /**
     * Uses isShown, so it is false when the indicator or any of its parents is hidden.
     */
    private val isLoadingShown: Boolean
        private get() = progressIndicator.isShown

    /**
     * Loads one ranking avatar with a circle crop into slot e of the shared description drawable,
     * then sets the drawable on the page view again. This happens on success and also on failure,
     * where the placeholder is used.
     */
    private fun loadGiftImage(e: Int, item: RewardTopThreeItem) {
        GlideApp.with(this)
            .asDrawable()
            .load(item.avatarUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .error(R.drawable.account_center_img_user)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val placeHolder = ContextCompat.getDrawable(this@ReaderActivity, R.drawable.account_center_img_user)
                    placeHolder?.let {
                        chapterGiftDesDrawable.putAvatar(e, it)
                        pageView.setChapterEndGiftDrawable(chapterGiftDesDrawable)
                    }
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    chapterGiftDesDrawable.putAvatar(e, resource)
                    pageView.setChapterEndGiftDrawable(chapterGiftDesDrawable)
                }
            })
    }

    /**
     * Logs the chapter open for analytics, with the book and chapter ids as strings and the
     * current user id.
     */
    private fun logChapterEvent(chapterId: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["book_id"] = bookId.toString()
        params["chapter_id"] = chapterId.toString()
        AnalyticsSdk.logEvent("event_reader_chapter", ServiceLocator.getUserId(), params)
    }

    /**
     * Only a night mode change needs work here; the page view is registered as its own observer
     * for the other changes.
     */
    override fun onOptionChanged(isNightModeChanged: Boolean, isReaderModeChanged: Boolean, isColorChanged: Boolean) {
        if (isNightModeChanged) {
            refreshTheme()
        }
    }

    /**
     * Asks again for purchase info for the chapter that the last load targeted: currentChapterId
     * for 0, the next chapter for 1 and the previous chapter for -1. Without a neighbour in that
     * direction, nothing is requested.
     */
    private fun retryLoad() {
        when (loadMode) {
            0 -> {
                requestChapterLoad(currentChapterId)
            }
            1 -> {
                val nextChapter = viewModel.getCurrentChapter().nextChapter
                if (nextChapter != null) {
                    Logger.d("获取下一章节")
                    requestChapterLoad(nextChapter.id)
                }
            }
            -1 -> {
                val content = viewModel.getCurrentChapter().prevChapter
                if (content != null) {
                    requestChapterLoad(content.id)
                }
            }
        }
    }

    /**
     * Fetches the chapter after the current one in the background. VIP chapters are skipped for
     * signed-out users, so no login screen opens from here.
     */
    override fun preloadNextChapter() {
        val nextChapter = viewModel.getCurrentChapter().nextChapter
        if (nextChapter != null) {
            if (nextChapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                return
            }
            viewModel.loadChapter(nextChapter.id)
        }
    }

    /**
     * The flag is cleared here and set again only when a subscribe dialog is dismissed, so a
     * second call before then is dropped.
     */
    private fun requestChapterLoad(chapterId: Int) {
        if (canLoadChapter) {
            canLoadChapter = false
            viewModel.loadSubscribeInfo(chapterId)
        }
    }

    /**
     * Without a data URI, book_id and chapter_id arrive as string extras, and missing or
     * non-numeric text gives 0. A deep link path of /reader/123/45 gives book 123 and chapter 45,
     * while /reader/123 leaves the chapter at 0. The legacy form must match the whole path, but
     * the /novel/read form is searched for anywhere in it. A digit run too large for Int throws in
     * toInt.
     */
    private fun parseIntent() {
        if (intent.data == null) {
            val bookIdStr = intent.getStringExtra("book_id")
            val chapterIdStr = intent.getStringExtra("chapter_id")
            bookId = bookIdStr?.toIntOrNull() ?: 0
            initialChapterId = chapterIdStr?.toIntOrNull() ?: 0
        } else {
            val data = intent.data
            val path = data?.path ?: ""
            val patternLegacy = Pattern.compile("/reader/(\\d+)(?:/(\\d+))?")
            if (patternLegacy.toRegex().matches(path)) {
                val matcher = patternLegacy.matcher(path)
                if (matcher.find()) {
                    bookId = matcher.group(1)?.let { it.toInt() } ?: 0
                    initialChapterId = matcher.group(2)?.let { it.toInt() } ?: 0
                }
            } else {
                val pattern = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?")
                val matcher = pattern.matcher(path)
                if (matcher.find()) {
                    bookId = matcher.group(1)?.let { it.toInt() } ?: 0
                    initialChapterId = matcher.group(2)?.let { it.toInt() } ?: 0
                }
            }
            // auto_add_library counts only when it is exactly true; any other value leaves
            // autoAddLibrary unchanged.
            val autoAdd = data?.getQueryParameter("auto_add_library")
            autoAdd?.let {
                if (it == "true") {
                    println("getQueryParameter ----->$it")
                    autoAddLibrary = true
                }
            }
            AnalyticsSdk.logEvent("deeplink_read",
                ServiceLocator.getUserId(), mapOf("book_id" to bookId.toString()))
        }
    }

    /**
     * Called by the reward dialog after a gift is sent. It plays the success animation with the
     * gift's image resource and reloads the ranking.
     */
    override fun onSelected(gift: Int) {
        showGiftSuccess(gift)
        viewModel.loadRewardTopThree()
    }

    private fun handleAuthResult(result: Resource<Boolean>) {
        val state = result.state
        if (state == ResourceState.Loading) {
            jumpToChapter(currentChapterId)
        } else if (state is ResourceState.Error) {
            setLoadingVisible(false)
            ToastUtils.showToast(this, getErrorMessage(this, state.code, state.desc))
        }
    }

    // Applies the reader theme colors and backgrounds to the side panel and header views.
    private fun refreshTheme() {
        indexArea.background = layout.optionConfig.getDrawable(this, true)
        statusLayout.background = layout.optionConfig.getDrawable(this, true)
        freeReadChronometer.setTextColor(layout.optionConfig.themeColor)
        titleView.setTextColor(layout.optionConfig.themeStyle)
        magicIndicator.navigator.notifyDataSetChanged()
    }

    /**
     * Saves the seconds since the last report, rounded down plus one, then stops the timer; 59.9 s
     * gives 59 + 1 = 60. It does nothing when no timer runs, so two calls in a row save only once.
     */
    private fun pauseReportTimer() {
        if (reportTimer != null) {
            val newTime = System.currentTimeMillis()
            val seconds = ((newTime - lastReportTime) / 1000).toInt() + 1
            timeViewModel.saveReadingTime(seconds)
            reportTimer?.cancel()
            reportTimer = null
        }
    }

    /**
     * Schedules a report every minute after delay ms. Each run saves the whole seconds since the
     * previous run and moves lastReportTime forward, and it runs on the Timer's own thread rather
     * than the main thread. A call while a timer exists is ignored, so the first delay stays in
     * effect.
     */
    private fun startReportTimer(delay: Long) {
        if (reportTimer != null) {
            return
        }
        lastReportTime = System.currentTimeMillis()
        reportTimer = Timer("report")
        reportTimer!!.schedule(object : TimerTask() {
            override fun run() {
                val newTime = System.currentTimeMillis()
                val seconds = ((newTime - lastReportTime) / 1000).toInt()
                lastReportTime = System.currentTimeMillis()
                timeViewModel.saveReadingTime(seconds, true)
            }
        }, delay, TimeUnit.MINUTES.toMillis(1))
    }

    /**
     * The controller counts as hidden when hasFlags returns false.
     */
    private val isControllerHidden: Boolean
        private get() = !controllerView.hasFlags()

    private fun showToast(message: String) {
        ToastUtils.showToast(this, message)
    }

    fun onCanceled(canceled: Boolean) {}

    /**
     * Controls only the small progress indicator; the full-screen loading and error states go
     * through stateHelper.
     */
    private fun setLoadingVisible(visible: Boolean) {
        progressIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Opens the purchase flow for a locked chapter. A new book gets NewBookDialog and anything
     * else gets Subscribe1Dialog, whose next-chapter option is off when the last load went
     * backwards (loadMode -1) or the info type is 4. Dismissing either dialog frees
     * requestChapterLoad again, and cancelling closes the screen when no chapter has been shown
     * yet.
     */
    private fun showSubscribeDialog(subscribeInfo: ChapterSubscribeInfo) {
        Analytics.trackSubscribe()
        if (subscribeInfo.isNewBook) {
            val dialog = NewBookDialog(this)
            dialog.setBookInfo(subscribeInfo)
            dialog.setListener(object : NewBookDialog.SubmitListener {
                override fun onSubmit(fromShelf: Boolean) {
                    viewModel.setAutoBuy(fromShelf)
                    jumpToChapter(subscribeInfo.id)
                }
            })
            dialog.setOnCancelListener { _ ->
                if (!isContentLoaded) {
                    finish()
                } else {
                    setLoadingVisible(false)
                }
            }
            dialog.setOnDismissListener { _ -> canLoadChapter = true }
            dialog.show()
        } else {
            val hasNext = loadMode != -1 && subscribeInfo.type != 4
            val dialog = Subscribe1Dialog(this, hasNext, bookId)
            dialog.setSubscribeInfo(subscribeInfo)
            dialog.setListener(object : Subscribe1Dialog.SubscribeListener {
                // When isLoading is true, the chapter is reloaded directly with the fallback call;
                // otherwise it goes through jumpToChapter, which keeps the current loadMode.
                override fun onConfirm(fromShelf: Boolean, isLoading: Boolean?) {
                    viewModel.setAutoBuy(fromShelf)
                    bookAdded = true
                    viewModel.subscribeAll()
                    if (isLoading == true) {
                        currentChapterId = subscribeInfo.id
                        setLoadingVisible(true)
                        viewModel.loadChapterWithFallback(currentChapterId, 0L, false)
                    } else {
                        jumpToChapter(subscribeInfo.id)
                    }
                }

                // Remembers the chapter so that onActivityResult with code 100 can request it
                // again after the VIP screen.
                override fun onVipSubscribe() {
                    currentChapterId = subscribeInfo.id
                    val intent = UserVIPActivity.newIntent(this@ReaderActivity)
                    startActivityForResult(intent, 100)
                    dialog.dismiss()
                }

                override fun onBatchSubmit(fromShelf: Boolean, ids: IntArray) {
                    viewModel.setAutoBuy(fromShelf)
                    bookAdded = true
                    viewModel.subscribeAll()
                    ToastUtils.showToast(this@ReaderActivity, getString(R.string.message_text_batch_subscribe_success))
                    viewModel.addSubscribedIds(ids)
                    bookAdded = true
                    viewModel.subscribeAll()
                    setLoadingVisible(true)
                    loadChapter(subscribeInfo.id, true)
                }

                // Request code 200: on return, the purchase info for currentChapterId is requested
                // again.
                override fun onRecharge() {
                    val intent = PaymentActivity.newNavigationIntent(this@ReaderActivity, bookId = bookId.toString())
                    startActivityForResult(intent, 200)
                }

                override fun setLoading(isloading: Boolean) {
                    setLoadingVisible(isloading)
                }
            })
            dialog.setOnCancelListener { _ ->
                if (!isContentLoaded) {
                    finish()
                } else {
                    tryExitFromUnlock()
                    setLoadingVisible(false)
                }
            }
            dialog.setOnDismissListener { _ -> canLoadChapter = true }
            dialog.show()
        }
    }

    private val isContentLoaded: Boolean
        private get() = contentLoaded

    /**
     * Request code 10 makes onActivityResult reload all presenter data after login.
     */
    private fun startLogin() {
        startActivityForResult(LoginActivity.newIntent(this), 10)
    }

    /**
     * Restores full screen if the controller is hidden, then loads the chapter with the current
     * loadMode.
     */
    private fun jumpToChapter(chapterId: Int) {
        if (isControllerHidden) {
            AndroidUtils.hideSystemUi(window.decorView)
        }
        loadChapter(chapterId, true)
    }

    /**
     * Codes 100 (VIP) and 200 (payment) retry the purchase check for currentChapterId whatever the
     * result code is. Code 10 (login) reloads all presenter data, and 300 (book detail) reloads
     * the gift ranking, but only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 || requestCode == 200) {
            setLoadingVisible(true)
            requestChapterLoad(currentChapterId)
        }
        if (requestCode == 10) {
            viewModel.reloadAll()
        }
        if (requestCode == 300 && resultCode == RESULT_OK) {
            viewModel.loadRewardTopThree()
        }
    }

    /**
     * When a chapter is loaded, tryExitFromFreeOrVip is asked first; the flag passed is true while
     * an unlock is being tried or the chapter's vip is 0, and a true return stops here. Otherwise
     * the controller is hidden, and the screen closes directly if the book is already added or
     * nothing was shown. If neither holds, ExitConfirmDialog asks, and button 1 adds the book to
     * the library before closing.
     */
    override fun onBackPressed() {
        if (viewModel.hasCurrentChapter()) {
            val exitTryingFromUnlock: Boolean = viewModel.isTryingUnlock() || viewModel.getCurrentChapter().vip == 0
            if (tryExitFromFreeOrVip(exitTryingFromUnlock)) {
                return
            }
        }
        controllerView.hide()
        if (bookAdded || !contentLoaded) {
            super.onBackPressed()
            return
        }
        val dialog = ExitConfirmDialog(this)
        dialog.setOnButtonClickListener { _, which ->
            if (which == 1) {
                Analytics.start()
                viewModel.subscribeAll()
                super@ReaderActivity.onBackPressed()
            } else {
                super@ReaderActivity.onBackPressed()
            }
        }
        dialog.show()
    }

    /**
     * Order matters here: layout is created before any view reads its options, parseIntent fills
     * bookId before initViewModel builds the presenter, and initView creates the adapter and
     * stateHelper before initReaderStatus and bindViewModel use them. The battery and time
     * receiver registered here is unregistered in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_act)
        layout = PageLayout(TextRenderer(), OptionLoader.loadConfig(this, ThemeLoader))
        bindViews()
        initIndicator()
        setupChapterDetail()
        parseIntent()
        initViewModel()
        StatusBarUtils.setTransparent(window)
        AndroidUtils.hideSystemUi(window.decorView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        initGuide()
        initView()
        initReaderStatus()
        initOverFlowMenu()
        bindViewModel()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(batteryReceiver, intentFilter)
    }

    private fun initViewModel() {
        // A chapter given in the intent is the one loading, even if a load error is handled before
        // the book (applyBook) arrives on the main thread.
        currentChapterId = initialChapterId
        viewModel = ReaderPresenter(bookId, initialChapterId)
        viewModel.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.reader, menu)
        return true
    }

    /**
     * Clears the presenter and all subscriptions, tells JobScheduler the reader is gone, and
     * cancels its pending work.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear()
        disposables12.clear()
        JobScheduler.setReaderActive(false)
        JobScheduler.cancelPending()
        unregisterReceiver(batteryReceiver)
    }

    /**
     * Locking the drawer closed once it has closed means only onControllerShown can open it again,
     * not an edge swipe. Once open, it is unlocked so that it can be swiped shut.
     */
    override fun onDrawerClosed(arg0: View) {
        readerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerOpened(arg0: View) {
        readerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerSlide(arg0: View, arg1: Float) {}
    override fun onDrawerStateChanged(arg0: Int) {}
    /**
     * Volume keys are consumed on key down so the system volume does not change; the page turn
     * happens in onKeyUp. Menu toggles the controller, and back closes the controller first,
     * running onBackPressed only when the controller is not showing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return true
            KeyEvent.KEYCODE_MENU -> {
                if (controllerView.isShown) {
                    controllerView.hide()
                } else {
                    controllerView.show()
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                if (controllerView.isShown) {
                    controllerView.hide()
                } else {
                    onBackPressed()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Volume down shows the next page and volume up the previous one, unless the page view is
     * still scrolling. Both keys are consumed either way.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (!pageView.isScrolling()) {
                    pageView.reloadNextPage()
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (!pageView.isScrolling()) {
                    pageView.reloadPrevPage()
                }
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Reuses this activity for another book. After the new intent is parsed, the old subscriptions
     * are cleared before the presenter is replaced, so the old presenter's streams can no longer
     * reach the views. The catalog is then emptied, contentLoaded is reset, and a new presenter is
     * built and bound.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent()
        disposables12.clear()
        contentLoaded = false
        adapter.setChapters(emptyList())
        viewModel.clear()
        initViewModel()
        bindViewModel()
    }

    /**
     * Home behaves like back, and the menu action shows the popup anchored to the toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        } else if (id == R.id.action_menu) {
            popupView.show(toolbar)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels a running gift animation, stops reporting (which saves the time so far) and cancels
     * the screen-off countdown. When a chapter is shown, it saves the chapter's id, title, page
     * position and catalog row, then schedules a history upload. Reader options are saved, and the
     * report receiver is unregistered to match its registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        val animator = giftAnimator
        if (animator != null && animator.isRunning()) {
            animator.cancel()
        }
        pauseReportTimer()
        handler.removeCallbacksAndMessages(null)
        if (isContentLoaded) {
            val indexContent = viewModel.getCurrentChapter()
            val writeLine = indexContent.id
            val chapterTitle = indexContent.name
            val linePos = pageView.getCurrentPosition()
            viewModel.saveChapterContent(writeLine, chapterTitle, linePos, findChapterIndex(viewModel.getCurrentChapter().id))
            JobScheduler.schedulePostHistory(bookId, this)
        }
        OptionLoader.save(this, layout.optionConfig)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reportReceiver)
    }

    /**
     * lastReportTime is reset, and reporting resumes after 5 s only if a chapter is shown. The
     * screen-off countdown restarts, and signed-in users with a chapter on screen get a fresh
     * purchase check.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightMode(window, false)
        lastReportTime = System.currentTimeMillis()
        if (isContentLoaded) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5))
        }
        handler.postDelayed(screenOnRunnable, (50 * 60 * 100).toLong())
        if (isControllerHidden) {
            AndroidUtils.hideSystemUi(window.decorView)
        } else {
            controllerView.bringToFront()
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(reportReceiver, IntentFilter("elritix.intent.action.READ_REPORT"))
        if (ServiceLocator.getUserId() != 0) {
            if (isContentLoaded) {
                viewModel.checkSubscribeChapter()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && isControllerHidden) {
            AndroidUtils.hideSystemUi(window.decorView)
        }
    }

    /**
     * Loads the chapter after the current one with loadMode 1. It is ignored while loading, does
     * nothing on the last chapter, and sends a signed-out user of a VIP chapter to login.
     */
    override fun loadNextChapter() {
        if (isLoadingShown) {
            return
        }
        val nextChapter = viewModel.getCurrentChapter().nextChapter
        if (nextChapter != null) {
            if (nextChapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                LoginActivity.start(this)
                return
            }
            setLoadingVisible(true)
            loadMode = 1
            Logger.d("获取下一章节" + nextChapter.id + ",false")
            viewModel.loadNextChapter(nextChapter.id, false)
        }
    }

    /**
     * True when the current chapter has no chapter before it.
     */
    override fun isFirstChapter(): Boolean {
        return viewModel.getCurrentChapter().prevChapter == null
    }

    /**
     * Shows the gift image in its frame. Scale X and Y jump to 2 and bounce between 1.5 and 2
     * while alpha rises from 0, all over 2000 ms, followed by a 500 ms fade out. The frame is
     * hidden when the whole set ends, 2500 ms after the start; a cancel from onPause also ends the
     * set and so hides it.
     */
    private fun showGiftSuccess(gift: Int) {
        giftSuccessImage.setImageResource(gift)
        giftSuccessFrame.visibility = View.VISIBLE
        val scaleXAnim = ObjectAnimator.ofFloat(giftSuccessImage, View.SCALE_X,
            0f, 2f, 1.5f, 2f, 1.7f, 2f, 2f)
        scaleXAnim.duration = 2000
        val scaleYAnim = ObjectAnimator.ofFloat(giftSuccessImage, View.SCALE_Y,
            0f, 2f, 1.5f, 2f, 1.7f, 2f, 2f)
        scaleYAnim.duration = 2000
        val hideAlpahAnim = ObjectAnimator.ofFloat(giftSuccessImage, View.ALPHA,
            1f, 0f)
        hideAlpahAnim.duration = 500
        val showAlphaAnim = ObjectAnimator.ofFloat(giftSuccessImage, View.ALPHA,
            0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
        showAlphaAnim.duration = 2000
        giftAnimator = AnimatorSet()
        giftAnimator!!.play(scaleXAnim)
            .with(scaleYAnim)
            .with(showAlphaAnim)
            .before(hideAlpahAnim)
        giftAnimator!!.start()
        giftAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                giftSuccessFrame.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Skips the resume prompt when the reader was opened at the saved chapter, the log points at
     * that same chapter, and the log's read time is not newer than the saved one. Otherwise the
     * prompt offers a jump to the logged chapter and position, and closing it hides the system
     * bars again. book must already have been set by applyBook, because reading a lateinit before
     * that throws.
     */
    private fun showReadProgressDialog(readLog: ReadLog) {
        if (initialChapterId == book.extension.chapterId &&
            book.extension.chapterId == readLog.chapterId && readLog.readTime <= book.extension.readTime) {
            return
        }
        val fragment = ReaderProgressFragment.newInstance(readLog.chapterTitle)
        fragment.setListener(object : ReaderProgressFragment.OnProgressConfirmListener {
            override fun onClick() {
                setLoadingVisible(true)
                viewModel.loadChapterWithFallback(readLog.chapterId, readLog.position.toLong(), false)
            }
        })
        fragment.setDialog(object : DialogInterface {
            override fun cancel() {}
            override fun dismiss() {
                AndroidUtils.hideSystemUi(window.decorView)
            }
        })
        fragment.show(supportFragmentManager, "ReaderProgressFragment")
    }

    private fun showToastMessage(message: String) = showToast(message)

    /** Runs block only once a chapter is on screen; before that the tap is ignored. */
    private fun runAfterLoad(block: () -> Unit) {
        if (contentLoaded) {
            block()
        }
    }

    /**
     * Runs block for the open chapter when signed in; signed out it opens login with requestCode
     * (10 reports back through onActivityResult).
     */
    private fun runWithChapter(requestCode: Int, block: () -> Unit) {
        if (!contentLoaded) {
            return
        }
        if (ServiceLocator.getUserId() <= 0) {
            startActivityForResult(LoginActivity.newIntent(this), requestCode)
            return
        }
        block()
    }

    /** Turning back past the first page of the open chapter loads the one before it. */
    override fun loadPrevChapter() = onRetry()

    /** Once the reader has moved into the next chapter, the one after it is fetched ahead. */
    override fun onNextChapterShown() = preloadNextChapter()

    /**
     * Opens the comment sheet for one paragraph of the current chapter. A posted comment adds
     * count to the presenter's tally for that paragraph, and closing the sheet notifies the page
     * view.
     */
    private fun showParagraphCommentDialog(paragraphId: Int, isOwnerComment: Boolean) {
        val fragment = ParagraphCommentDialogFragment.newInstance(bookId, viewModel.getCurrentChapter().id, paragraphId, isOwnerComment)
        fragment.setCommentSuccessListener(object : SelectionListener {
            override fun onSelect(paragraphId: Int, count: Int) {
                viewModel.incrementCommentCount(paragraphId, count)
            }

            override fun onDismiss() {
                pageView.onChapterTapped()
            }
        })
        fragment.show(supportFragmentManager, "ParagraphCommentDialogFragment")
    }

    override fun getInitialPage(): String {
        return "reader"
    }

    companion object {
        /**
         * The ids go in as strings because parseIntent reads them with getStringExtra. chapterId 0
         * means the reader opens the chapter saved for the book.
         */
        @JvmStatic
        @JvmOverloads
        fun startReader(context: Context, bookId: Int, chapterId: Int = 0, skipFirst: Boolean = false) {
            Intent(context, ReaderActivity::class.java)
                .putExtra("book_id", "$bookId")
                .putExtra("chapter_id", "$chapterId")
                .putExtra("skip_first", skipFirst)
                .let(context::startActivity)
        }
    }

    /**
     * Hides whichever view was clicked; the first-open guide overlay uses it.
     */
    object HideOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.visibility = View.GONE
        }
    }

    /**
     * Passes only read logs whose chapterId is above 0.
     */
    object PositiveCountFilter : Predicate<ReadLog> {
        override fun test(log: ReadLog) = log.chapterId > 0
    }

    /**
     * Tap on the gift area at the end of a chapter. Once a chapter is shown, it opens RewardDialog
     * for this book with the activity as listener, so onSelected runs after a gift is sent.
     */
    class ChapterEndGiftClickListener(private val activity: ReaderActivity) : BookPageView.ChapterEndGiftClickListener {
        override fun onClick() {
            activity.runAfterLoad { 
                activity.run {
                    val freeReward = RewardDialog.newInstance(bookId, true)
                    freeReward.setRewardSuccessListener(activity)
                    freeReward.show(supportFragmentManager, "RewardDialog")
                }
            }
        }
    }

    /**
     * Same flow as ChapterEndGiftClickListener, started from the popup menu's send-gift item.
     */
    class SendGiftClickListener(private val activity: ReaderActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.runAfterLoad {
                activity.run {
                    val freeReward = RewardDialog.newInstance(bookId, true)
                    freeReward.setRewardSuccessListener(activity)
                    freeReward.show(supportFragmentManager, "RewardDialog")
                }
            }
        }
    }

    /**
     * Routes page view events into the activity: page progress goes to the controller, paragraph
     * and link taps open comment sheets, chapter changes update tracking and comment counts, and
     * reaching the first or last page shows a toast.
     */
    class ReaderEventListener(private val activity: ReaderActivity) : BookPageView.ReaderEventListener {
        override fun onDismissMenu() {}
        override fun onPageChanged(
            topIndex: Int,
            bottomIndex: Int,
            topHeight: Int,
            bottomHeight: Int
        ) {
            // bottomIndex - 1 is the highest zero-based page, so a bottomIndex of 10 gives a max
            // of 9.
            activity.controllerView.setProgressAndMax(topIndex, bottomIndex - 1)
        }

        override fun onParagraphClick(
            text: String,
            id: Int,
            x: Float,
            y: Float,
            paraIndex: Int,
            start: Boolean,
            end: Boolean
        ) {
            activity.run {
                // Paragraph taps need a chapter on screen and a signed-in user; a signed-out user
                // is sent to login with code 10.
                runWithChapter(10) {
                    showParagraphCommentDialog(paraIndex, true)
                }
            }
        }

        /**
         * The page view has crossed into another chapter. The presenter and catalog follow it,
         * cached comment counts are applied at once, and missing counts are requested.
         */
        override fun onChapterChanged(index: Int) {
            activity.run {
                viewModel.updateCurrentChapter(index)
                val chapter = viewModel.getCurrentChapter()
                logChapterEvent(chapter.id)
                adapter.setCurrentChapter(chapter.id)
                val commentCount = viewModel.getCommentCount(chapter.id)
                if (commentCount != null) {
                    applyHighlights(chapter.id to commentCount)
                } else {
                    viewModel.loadParagraphComments(chapter.id)
                }
                controllerView.setPageIndicator(chapter.name)
            }
        }

        override fun onReachFirstPage() {
            activity.run { 
                val message = getString(R.string.message_reach_starting)
                showToastMessage(message)
            }
        }

        /**
         * Link taps open the comment sheet without the owner flag and skip the sign-in check that
         * paragraph taps have.
         */
        override fun onLinkClick(id: Int, paraIndex: Int, url: String?) {
            activity.run {
                showParagraphCommentDialog(paraIndex, false)
            }
        }

        /**
         * The end page opens after the toast every time the last page is reached.
         */
        override fun onReachLastPage() {
            activity.run {
                val message = getString(R.string.message_reach_ending)
                showToastMessage(message)
                EndPageActivity.start(activity, bookId)
            }
        }
    }
}

/*
 * Shows one book's detail screen. A book id is taken from the launching extra or from a deep-link
 * path, a BookDetailPresenter is built with that id, and the presenter is asked to load everything
 * once the window is attached. Each presenter stream (book, extension, chapter preview, comments,
 * the author's other books, recommendations, topics, vote results and messages) is observed on the
 * main thread and drawn into views that are found lazily. All subscriptions live in one
 * CompositeDisposable that onDestroy clears. The grid list collects titled groups as each stream
 * arrives, and it is emptied and reloaded after a 777 result or a gift selection.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracker.shelf.event.ShelfEventTracker
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.jakewharton.rxbinding3.view.clicks
import app.job.JobScheduler
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.util.DateUtils
import app.util.NumberUtils
import app.util.ShareUtils as ShareHelper
import app.util.ToastUtils
import app.util.setHighlightedText
import app.comment.model.Comment
import app.book.model.SearchBook as AuthorOtherBook
import app.book.model.BookExtension
import app.book.model.Book as BookInfo
import app.book.model.BookTopic
import app.book.model.ChapterDetail
import app.book.model.RecommendBlock as Recommend
import app.analytics.AnalyticsHelper as AnalyticsSdk
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.comment.BookDetailCommentListAdapter
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitDetailChronometer
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity
import com.lanmevia.i18n.app.ui.comment.CommentActivity
import app.bookdetail.IntListener as GiftSelectListener
import app.book.detail.BookDetailPresenter
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import group.deny.app.reader.ReaderActivity
import group.deny.reader.widget.PlainTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern
import kotlin.math.abs
import app.ui.image.ImageLoader
import app.ui.dimen.DimenUtil as DimenUtils
import app.ui.dimen.StatusBarUtils
import elritix.io.component.widget.ExpandableTextView
import elritix.io.component.widget.FlowLayout

/**
 * Implements the listener interface imported as GiftSelectListener; its onSelected callback plays
 * the gift animation and then reloads every section.
 */
class BookDetailActivity : BaseActivity(), GiftSelectListener {

    /**
     * The companion is named Launcher, so callers can write BookDetailActivity.Launcher or use its
     * launcher field. launch is the in-app entry point; deep links reach the activity through
     * intent data instead and are parsed by readBookIdFromIntent.
     */
    companion object Launcher {

        /**
         * 启动Book详情页面
         *
         * @param context 上下文
         * @param bookId  书籍ID
         */
        @JvmStatic
        fun launch(context: Context, bookId: Int) {
            val intent = Intent(context, BookDetailActivity::class.java)
            // The id travels as a String, not an Int, because readBookIdFromIntent reads it back
            // with getStringExtra and toInt; both sides must change together.
            intent.putExtra(BUNDLE_BOOK_ID, bookId.toString())
            context.startActivity(intent)
        }

        /**
         * The extra key shared by launch and readBookIdFromIntent.
         */
        private const val BUNDLE_BOOK_ID = "book_id"

        @JvmField
        val launcher: Launcher = this

        /**
         * Reads the private bookId, which stays -1 if readBookIdFromIntent found no usable id.
         */
        fun getBookIdOf(activity: BookDetailActivity): Int = activity.bookId

        /**
         * Touching the presenter here creates it on first use, with whatever bookId holds at that
         * moment.
         */
        fun getViewModelOf(activity: BookDetailActivity): BookDetailPresenter = activity.viewModel

        /** Posts the block to the activity's window, so it runs after the current event. */
        fun runOnDetach(activity: BookDetailActivity, block: () -> Unit) {
            activity.window.decorView.post(block)
        }
    }

    /**
     * True while the last scroll position was inside the fade range. It lets the scroll listener
     * paint the solid white panel once on leaving that range, instead of on every later scroll
     * event.
     */
    private var toolbarTinted = false
    /**
     * The last book delivered by showBookInfo. It is null until the first successful load, so
     * click handlers fall back to empty strings or do nothing.
     */
    private var bookInfo: BookInfo? = null

    /**
     * Every view below is found on first access, so none may be touched before setContentView runs
     * in onCreate.
     */
    private val addButton by lazy { findViewById<TextView>(R.id.book_detail_add) }
    private val categoryView by lazy { findViewById<TextView>(R.id.book_detail_category) }
    private val coverView by lazy { findViewById<AppCompatImageView>(R.id.book_detail_cover) }
    private val coverBlurView by lazy { findViewById<AppCompatImageView>(R.id.book_detail_cover_blur) }
    private val descView by lazy { findViewById<ExpandableTextView>(R.id.book_detail_desc) }
    private val descArrowView by lazy { findViewById<ImageView>(R.id.book_detail_desc_arrow) }
    private val descTipView by lazy { findViewById<TextView>(R.id.book_detail_desc_tip) }
    private val indexView by lazy { findViewById<View>(R.id.book_detail_index) }
    private val latestChapterView by lazy { findViewById<TextView>(R.id.book_detail_latest_chapter) }
    private val listView by lazy { findViewById<RecyclerView>(R.id.book_detail_list) }
    private val titleView by lazy { findViewById<TextView>(R.id.book_detail_title) }
    private val serialStatusView by lazy { findViewById<TextView>(R.id.book_serial_status) }
    private val readView by lazy { findViewById<TextView>(R.id.book_detail_read) }
    private val ratingView by lazy { findViewById<RatingBar>(R.id.book_detail_rating) }
    private val ratingNumberView by lazy { findViewById<TextView>(R.id.book_detail_rating_number) }
    private val toolbarView by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val containerView by lazy { findViewById<NestedScrollView>(R.id.book_detail_container) }
    private val tagsView by lazy { findViewById<FlowLayout>(R.id.book_detail_tags) }
    private val topPanelView by lazy { findViewById<View>(R.id.topPanel) }
    private val onlineNumberView by lazy { findViewById<TextView>(R.id.book_detail_online_numbers) }
    private val statementView by lazy { findViewById<AppCompatTextView>(R.id.tvStatement) }

    /**
     * Chapter preview views: setupChapterDetail swaps the shimmer for the content layout on
     * success, or hides chapterGroupView on error.
     */
    private val chapterLoadingView by lazy { findViewById<ShimmerFrameLayout>(R.id.book_chapter_loading) }
    private val chapterLayoutView by lazy { findViewById<ConstraintLayout>(R.id.book_chapter) }
    private val chapterTitleView by lazy { findViewById<TextView>(R.id.book_chapter_title) }
    private val chapterContentView by lazy { findViewById<PlainTextView>(R.id.book_chapter_content) }
    private val chapterButtonView by lazy { findViewById<TextView>(R.id.book_chapter_button) }
    private val chapterShadowView by lazy { findViewById<View>(R.id.book_detail_chapter_shadow) }

    private val chapterGroupView by lazy { findViewById<FrameLayout>(R.id.book_first_chapter) }

    private val giftSuccessFrameView by lazy { findViewById<FrameLayout>(R.id.gift_success_frame) }
    private val giftSuccessImageView by lazy { findViewById<ImageView>(R.id.gift_success_image) }
    private val writeCommentView by lazy { findViewById<TextView>(R.id.write_comment) }
    private val liabilityExemptionView by lazy { findViewById<TextView>(R.id.tvLiabilityExemption) }
    private val ageView by lazy { findViewById<TextView>(R.id.book_detail_age) }
    private val commentDetailView by lazy { findViewById<TextView>(R.id.comment_detail) }
    private val detailCommentCountView by lazy { findViewById<TextView>(R.id.detail_comment_count) }
    private val bookDetailNickView by lazy { findViewById<TextView>(R.id.book_detail_nick) }
    private val bookDetailTimeView by lazy { findViewById<LimitDetailChronometer>(R.id.book_detail_time) }
    private val clBookDetailTimeView by lazy { findViewById<ConstraintLayout>(R.id.cl_book_detail_time) }
    private val bookDetailCommentListView by lazy { findViewById<RecyclerView>(R.id.book_detail_comment_list) }
    /**
     * Created eagerly, unlike the grid adapter; it feeds the horizontal comment strip.
     */
    private val commentAdapter = BookDetailCommentListAdapter()

    /**
     * Stays -1 until readBookIdFromIntent runs, and keeps that value when neither an extra nor a
     * recognised path supplies an id.
     */
    private var bookId: Int = -1

    /**
     * Holds mixed MultiItemEntity rows: titles, books, topics and comments. The show methods
     * append to it and never replace it.
     */
    private val adapter: BookDetailAdapter by lazy { BookDetailAdapter() }
    /**
     * The lazy initializer copies bookId at first access. That access is the first observe call in
     * subscribeData, so the presenter must not be touched before readBookIdFromIntent has run.
     */
    private val viewModel by lazy {
        BookDetailPresenter(
            bookId,
            ServiceLocator.getBookDetailRepository(),
            ServiceLocator.getUserRepository(),
            ServiceLocator.getRecommendRepository(),
            ServiceLocator.getCommentRepository(),
            ServiceLocator.getSearchRepository()
        )
    }
    /**
     * Owns every Rx subscription made in subscribeData, so one clear in onDestroy disposes them
     * all.
     */
    private val disposables3 by lazy { CompositeDisposable() }

    /**
     * Start and end colours of the top panel gradient. Both begin at 0, which is fully transparent
     * ARGB.
     */
    private val topPanelColors = intArrayOf(0, 0)

    /**
     * Built once over topPanelColors and reused; setTopPanelColors writes new values into that
     * array and hands it back to the drawable.
     */
    private val topPanelBackground =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, topPanelColors)

    /**
     * Reused on every scroll event to blend from transparent to white.
     */
    private val argbEvaluator = ArgbEvaluator()

    /**
     * 书籍标签
     */
    private var tagList: List<String> = ArrayList()

    /**
     * Reusable buffer for titleView's window coordinates, so the scroll listener allocates nothing
     * per event.
     */
    private val locationInWindow = IntArray(2)

    /**
     * Runs after onCreate has set bookId, so loadAll sees the resolved id.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // loadAll is also called from onActivityResult and showGiftSuccess, and both clear the
        // grid first because the show methods only append groups.
        viewModel.loadAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy view property is read.
        setContentView(R.layout.book_detail_frag)

        // This order matters: readBookIdFromIntent sets bookId before subscribeData first touches
        // viewModel, whose lazy initializer captures the id.
        readBookIdFromIntent()
        setupToolbar()
        setupComponents()
        subscribeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown that showBookInfo may have started.
        bookDetailTimeView.stopTicking()
        // Disposes all subscriptions, so no presenter emission or click reaches views after
        // destruction.
        disposables3.clear()
        viewModel.clear()
    }

    private fun setupComponents() {

        // Asks for light status bar styling, which suits the white top panel the scroll listener
        // fades in.
        StatusBarUtils.setStatusBarLight(window, true)

        // Setup adapter.
        listView.layoutManager = GridLayoutManager(this, 3)
        // Three-column grid for every section; how each row type spans the columns is left to
        // BookDetailAdapter.
        listView.adapter = adapter
        // Nested scrolling is off, so the list scrolls as part of the outer NestedScrollView,
        // whose scroll listener drives the toolbar effects.
        listView.isNestedScrollingEnabled = false

        bookDetailCommentListView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bookDetailCommentListView.adapter = commentAdapter
        bookDetailCommentListView.isNestedScrollingEnabled = false
        bookDetailCommentListView.addItemDecoration(SpacingItemDecoration())
        listView.addOnItemTouchListener(ItemChildClickListener(this))
        // Add item click to jump to detail page of other books.
        listView.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {

                // Rows are dispatched by entity type. TitleEntity and CommentEntity rows match no
                // branch, so tapping them does nothing here.
                when (val item = adapter?.data?.get(position)) {
                    is BookDetailAdapter.DetailBookEntity -> {
                        // One of the author's other books opens a fresh detail screen for that
                        // book; unlike recommended books, no analytics event is logged.
                        Launcher.launch(this@BookDetailActivity, item.book.id)
                    }
                    is BookDetailAdapter.BookItemEntity -> {
                        // Logs the recommended book's id and the position stored in its entity
                        // before opening its detail page.
                        AnalyticsSdk.logEvent(
                            "detail_book", ServiceLocator.getUserId(), mapOf(
                                "book_id" to item.book.id.toString(),
                                "position" to item.position.toString()
                            )
                        )
                        Launcher.launch(this@BookDetailActivity, item.book.id)
                    }
                    is BookDetailAdapter.BookTopicEntity -> {
                        // Logs the topic id, then opens the topic list for that topic.
                        AnalyticsSdk.logEvent(
                            "book_topic_view", ServiceLocator.getUserId(), mapOf(
                                "topic_id" to item.bookTopic.id.toString()
                            )
                        )
                        TopicListActivity.start(
                            this@BookDetailActivity, item.bookTopic.id
                        )
                    }
                    is BookDetailAdapter.EmptyCommentEntity -> {
                        // Opens the comment screen with the book's name, vertical cover and
                        // subclass name, each an empty string if the book has not loaded yet.
                        val bookName = bookInfo?.name ?: ""
                        val cover = bookInfo?.cover?.vert ?: ""
                        val category = bookInfo?.subclassName ?: ""
                        CommentActivity.start(this@BookDetailActivity, bookId, bookName, cover, category)
                    }
                }
            }
        })

        // Listen for scrolling events.
        containerView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            titleView.getLocationInWindow(locationInWindow)
            // Compares titleView's bottom edge with the toolbar's bottom edge. While the title is
            // still visible below the toolbar, the generic heading shows; once it scrolls under,
            // the toolbar shows the book name.
            if (locationInWindow[1] + titleView.height > (toolbarView.y + toolbarView.height)) {
                toolbarView.title = getString(R.string.book_detail)
            } else {
                toolbarView.title = bookInfo?.name
            }

            // The fade runs over the first 120 dp of scroll, converted to pixels.
            val maxDistance = DimenUtils.dpToPx(120)

            if (scrollY < maxDistance) {

                // Worked example: at a density where 120 dp is 360 px, scrollY 90 gives percent
                // 0.25, so both colours are a quarter of the way from transparent to white.
                val percent = abs(scrollY).toFloat() / maxDistance

                val startColor = argbEvaluator.evaluate(
                    percent, Color.TRANSPARENT, ContextCompat.getColor(this, R.color.white)
                ) as Int

                // Start and end use the same blend, so the gradient stays a uniform colour at
                // every step of the fade.
                val endColor = argbEvaluator.evaluate(
                    percent, Color.TRANSPARENT, ContextCompat.getColor(this, R.color.white)
                ) as Int

                setTopPanelColors(startColor, endColor)
                toolbarTinted = true
            } else if (toolbarTinted) {
                toolbarTinted = false
                setTopPanelColors(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.white)
                )
            }
        })

        // The disclaimer format string receives the app name twice.
        statementView.text = String.format(
            getString(R.string.disclaimer_book_detail),
            getString(R.string.app_name), getString(R.string.app_name)
        )
    }

    private fun subscribeData() {

        // Book group
        disposables3.add(
            viewModel.observeMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showMessage(it) }
        )

        // Success needs non-null data because of the !!; Error becomes a toast built by
        // getErrorMessage from its code and message; any other state is ignored.
        disposables3.add(
            viewModel.observeBook()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->

                    when (val status = result.state) {

                        ResourceState.Success -> {
                            showBookInfo(result.data!!)
                        }
                        is ResourceState.Error -> {
                            val errorMessage =
                                getErrorMessage(this, status.code, status.message)
                            ToastUtils.showToast(this, errorMessage)
                        }
                        else -> {
                        }
                    }
                }
        )

        // Other books of author
        disposables3.add(
            viewModel.observeOtherBooks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showAuthorOtherBook(it) }
        )

        // Book recommend
        disposables3.add(
            viewModel.observeRecommendBooks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showRecommend(it) }
        )

        // Book extend
        disposables3.add(
            viewModel.observeExtension()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showBookExtension(it) }
        )

        // Book topic
        disposables3.add(
            viewModel.observeBookTopics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showBookTopic(it) }
        )

        // Chapter group
        disposables3.add(
            viewModel.observeChapterDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setupChapterDetail(it) }
        )

        // The rendering happens in doOnNext and the subscribe is empty. Only the latestComment
        // list of each emission is used.
        disposables3.add(
            viewModel.observeComments()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showComments(it.latestComment) }
                .subscribe()
        )
        // Click
        disposables3.add(
            readView.clicks().subscribe {
                // Logs the read event, then opens the reader for the whole book with no chapter
                // code.
                AnalyticsSdk.logEvent(
                    "detail_read", ServiceLocator.getUserId(), mapOf(
                        "book_id" to bookId.toString()
                    )
                )
                ReaderActivity.startReader(this, bookId)
            }
        )

        // doOnNext runs before the subscribe body, so the button already reads as added and is
        // disabled when tracking and the progress save run; a disabled view delivers no further
        // clicks.
        disposables3.add(
            addButton.clicks()
                .doOnNext { showAlreadyAdded() }
                .subscribe {
                    ShelfEventTracker.trackAdd()
                    viewModel.saveBookProgress()
                }
        )

        // Handle click events that trigger description expansion.
        disposables3.add(
            Observable.merge(descView.clicks(), descTipView.clicks(), descArrowView.clicks())
                .subscribe { descView.toggle() }
        )

        disposables3.add(
            indexView.clicks()
                .subscribe {
                    // Does nothing until a book has loaded, and uses the loaded book's id rather
                    // than bookId.
                    bookInfo?.let { info ->
                        BookIndexActivity.start(this@BookDetailActivity, info.id)
                    }
                }
        )

        disposables3.add(
            chapterButtonView.clicks()
                .subscribe {
                    // The button works in two stages. The first tap, while the shadow is showing,
                    // reveals the whole preview and relabels the button. A later tap, once the
                    // shadow is gone, moves on to the next chapter.
                    if (chapterShadowView.isShown) {
                        chapterShadowView.visibility = View.GONE
                        chapterContentView.setLines(-1)

                        chapterButtonView.setCompoundDrawables(null, null, null, null)
                        chapterButtonView.text =
                            this@BookDetailActivity.getString(R.string.detail_chapter_content_continue_read_next)
                    } else {
                        // Reads the ChapterDetail that setupChapterDetail stored in the content
                        // view's tag.
                        val followingChapter =
                            (chapterContentView.tag as ChapterDetail).nextChapter
                        // When there is no next chapter, the end page opens and a toast explains
                        // whether the book is finished (status 2, the same code showBookInfo uses)
                        // or still being published.
                        if (followingChapter == null) {
                            EndPageActivity.start(this@BookDetailActivity, bookId)
                            if (bookInfo?.status == 2) {
                                showMessage(getString(R.string.message_finish_book_reading))
                            } else {
                                showMessage(getString(R.string.message_in_progress_book))
                            }
                        } else {
                            // A VIP chapter (vip == 1) needs a signed-in user, and user id 0
                            // counts as signed out here. Otherwise the reader opens directly at
                            // the next chapter's code.
                            if (followingChapter.vip == 1 && ServiceLocator.getUserId() == 0) {
                                LoginActivity.start(this@BookDetailActivity)
                            } else {
                                AnalyticsSdk.logEvent(
                                    "detail_preview_read", ServiceLocator.getUserId(), mapOf(
                                        "book_id" to bookId.toString()
                                    )
                                )
                                ReaderActivity.startReader(this@BookDetailActivity, bookId, followingChapter.chapterCode)
                            }
                        }
                    }
                }
        )

        disposables3.add(
            commentDetailView.clicks()
                .subscribe {
                    // Same fallbacks as the empty-comment row: empty strings until the book has
                    // loaded.
                    val bookName = bookInfo?.name ?: ""
                    val cover = bookInfo?.cover?.vert ?: ""
                    val category = bookInfo?.subclassName ?: ""
                    CommentActivity.start(this@BookDetailActivity, bookId, bookName, cover, category)
                }
        )

        // Listen for changes in the expansion state of the book description.
        descView.setToggleListener { expanded ->

            if (expanded) {
                // The arrow points up at 180° when expanded and returns to 360° when collapsed,
                // with the hint label switching between collapse and expand text.
                descArrowView.rotation = 180f
                descTipView.text = getString(R.string.detail_desc_pack_up)
            } else {
                descArrowView.rotation = 360f
                descTipView.text = getString(R.string.detail_desc_expand)
            }
        }
        disposables3.add(
            writeCommentView.clicks()
                .subscribe {
                    // Only a positive user id may write a comment; any other value sends the user
                    // to login.
                    if (ServiceLocator.getUserId() > 0) {
                        CommentDialog.create(
                            this
                        ).showWithIds(bookId, 0)
                    } else {
                        LoginActivity.start(this)

                    }

                }
        )
        // Each vote result is applied to the grid's comment rows by updateAddState.
        disposables3.add(
            viewModel.observeVoteResult().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                updateAddState(it)
            }.subscribe()
        )
        tagsView.setItemClickListener { _, _, index ->
            if (tagList.size > index) {

            }

        }
    }

    /**
     * On success, data is the id of the liked comment. Every matching CommentEntity is marked voted
     * and its count bumped by one, e.g. 4 becomes 5.
     */
    private fun updateAddState(result: ComponentResource<Int>) {
        // The resource is destructured into its state and its data; on success the data is the id
        // of the comment that was liked.
        val (status, data) = result
        if (status is ResourceState.Success) {
            // Comment rows whose comment is null never match, because the null-safe id comparison
            // fails.
            val commentList = adapter.data
                .filter { it is BookDetailAdapter.CommentEntity && it.comment?.commentId == data }
            commentList.forEach {
                (it as BookDetailAdapter.CommentEntity).let {
                    it.comment?.let {
                        it.vote = 1
                        val likeNum = it.voteNum
                        it.voteNum = likeNum + 1
                    }
                }
            }
            // Redraws the whole grid, since the matching rows were changed in place rather than
            // replaced.
            adapter.notifyDataSetChanged()
        } else if (status is ResourceState.Error) {
            ToastUtils.showToast(
                this,
                getErrorMessage(this, status.code, status.message)
            )
        }
    }

    /**
     * The index is passed straight to setImageResource in showGiftSuccess, so the value delivered
     * here must be a drawable resource id.
     */
    override fun onSelected(index: Int) {
        showGiftSuccess(index)
    }

    /**
     * Reads the book id from the string extra first. Only when that extra is missing does it parse
     * the intent's URI path, then logs a deep-link event even when no id was found.
     */
    private fun readBookIdFromIntent() {
        intent.getStringExtra(BUNDLE_BOOK_ID)?.let {
            bookId = it.toInt()
        } ?: kotlin.run {
            val data = intent.data
            data?.let {
                val path = it.path ?: ""
                val pattern = Pattern.compile("/book/(\\d+)")
                // The first pattern must match the whole path, for example "/book/123" gives 123,
                // but "/book/12/x" fails this check. find then runs again on the matcher to
                // capture the digits.
                if (pattern.toRegex().matches(path)) {
                    val matcher = pattern.matcher(path)
                    if (matcher.find()) {
                        bookId = matcher.group(1)?.toInt() ?: 0
                    }
                } else {
                    // The second pattern may sit anywhere in the path: "/a/novel/detail/45/b"
                    // yields 45. If neither pattern applies, bookId keeps its earlier value.
                    val pattern1 = Pattern.compile("/novel/detail/(\\d+)")
                    val matcher1 = pattern1.matcher(path)
                    if (matcher1.find()) {
                        bookId = matcher1.group(1)?.toInt() ?: 0
                    }
                }
                AnalyticsSdk.logEvent(
                    "deeplink_detail", ServiceLocator.getUserId(), mapOf(
                        "book_id" to bookId.toString()
                    )
                )
            }

        }

    }

    /**
     * Writes into the shared colour array, gives it back to the drawable, asks for a redraw and
     * sets the drawable as the panel background.
     */
    private fun setTopPanelColors(startColor: Int, endColor: Int) {
        topPanelColors[0] = startColor
        topPanelColors[1] = endColor
        topPanelBackground.colors = topPanelColors
        topPanelBackground.invalidateSelf()
        topPanelView.background = topPanelBackground
    }

    private fun setupToolbar() {
        toolbarView.title = getString(R.string.book_detail)
        // The back arrow finishes the activity through the support transition call rather than a
        // plain finish.
        toolbarView.setNavigationOnClickListener { supportFinishAfterTransition() }

        // Setup menu.
        toolbarView.inflateMenu(R.menu.book_detal_menu)
        // Only the share item is handled. Returning false tells the toolbar the click was not
        // consumed.
        toolbarView.setOnMenuItemClickListener {

            if (it.itemId == R.id.share_detail) {
                shareBook()
            }

            false
        }
    }

    private fun showBookInfo(book: BookInfo) {
        // Cached for the click handlers, the scroll title and sharing. The add button is enabled
        // here, and showBookExtension disables it again when the book is already a favorite.
        bookInfo = book
        // Setup new book's info.
        addButton.isEnabled = true
        titleView.text = book.name
        categoryView.text = book.subclassName

        // The vertical cover cross-fades in, and the default cover serves both as placeholder and
        // as error image.
        ImageLoader.with(this).load(book.cover?.vert)
            .transition(DrawableTransitionOptions().crossFade())
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
            ).into(coverView)

        // The same score feeds the text label and the star bar.
        ratingNumberView.text = book.book_score.toString()
        ratingView.rating = book.book_score.toFloat()
        ageView.text = book.ageClass

        // Status 2 marks a finished book, which shows its chapter count; any other status shows
        // the update progress from badgeText.
        if (book.status == 2) {
            val string = getString(R.string.detail_complete_and_count)
            latestChapterView.text = String.format(string, book.chapterCount)
        } else {
            val string = getString(R.string.detail_update_progress)
            latestChapterView.text = String.format(string, book.badgeText)
        }

        // Setup book intro.
        val string = book.intro
        // An empty intro is replaced by a "no intro" message.
        descView.text =
            if (string.isEmpty()) getString(R.string.detail_no_intro) else string

        // Setup tags
        if (book.tags.isNotEmpty()) {
            showTags(book.tags)
        } else {
            tagsView.removeAllViews()
            tagsView.visibility = View.GONE
            hideTagsEmpty()
        }

        // Setup online number.
        onlineNumberView.text = NumberUtils.formatCountWan(book.readNumber)
        // Setup statics
        val words = SpannableStringBuilder()

        val string1 = getString(R.string.detail_word_count1)
        val wordCountText = String.format(string1, NumberUtils.formatCount(book.wordCount))
        words.append(wordCountText)
        words.append("\n")
        val string2 = getString(R.string.detail_book_time)
        // createTime is in seconds and is multiplied by 1000 for milliseconds: 1,700,000,000
        // becomes 1,700,000,000,000.
        val bookTime = String.format(string2, DateUtils.formatDate(book.createTime * 1000L, "yyyy-MM-dd"))
        words.append(bookTime)
        words.append("\n")
        val string3 = getString(R.string.liability_exemptionr)
        val exemption = String.format(string3, getString(R.string.app_name))
        words.append(exemption)
        // One text view carries three lines: word count, creation date and the exemption text
        // formatted with the app name.
        liabilityExemptionView.text = words
        // Setup book status.

        val serialStatus = SpannableStringBuilder()
        // The short status label comes first, then three spaces and the word count. The word count
        // is the text passed as the filter to setHighlightedText along with the grey colour.
        serialStatus.append(
            getString(
                if (book.status == 2) R.string.book_finished_briefness
                else R.string.book_publishing_briefness
            )
        )
        val string4 = getString(R.string.detail_word_count)
        val wordCount = String.format(string4, NumberUtils.formatCount(book.wordCount))
        serialStatus.append("   ")
        serialStatus.append(wordCount)
        serialStatusView.text = serialStatus
        serialStatusView.setHighlightedText(
            filter = wordCount, color = Color.parseColor("#888C90")
        )
        bookDetailNickView.text = book.authorName
        // A limitEndTime above 1 starts the countdown. Otherwise the countdown area is made
        // INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (book.limitEndTime > 1L) {
            clBookDetailTimeView.visibility = View.VISIBLE
            bookDetailTimeView.setElapseTime(book.limitEndTime)
            bookDetailTimeView.setStyled(true)
            bookDetailTimeView.startTicking()
        } else {
            clBookDetailTimeView.visibility = View.INVISIBLE
        }


    }

    private fun showMessage(message: String) {
        // Uses the application context, so the toast is not tied to this activity's window.
        ToastUtils.showToast(applicationContext, message)
    }

    private fun setupChapterDetail(resource: ComponentResource<ChapterDetail>) {
        // Success fills and reveals the preview; Error hides the whole first-chapter group; any
        // other state leaves the shimmer in place.
        when (resource.state) {

            ResourceState.Success -> {
                val chapter = resource.data!!
                // Setup chapter group.
                chapterTitleView.text = chapter.name
                chapterContentView.text = chapter.content

                chapterLoadingView.visibility = View.GONE
                chapterLayoutView.visibility = View.VISIBLE
                // Save value to .tag
                chapterContentView.tag = chapter
            }
            is ResourceState.Error -> {
                // Gone the whole layout area.
                chapterGroupView.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private fun showBookExtension(extension: BookExtension) {
        // Setup book favorite and chapter index.
        if (extension.favorite) {
            showAlreadyAdded()
        } else {
            addButton.isEnabled = true
        }

        readView.text = getString(
            if (extension.chapterTitle.isNotEmpty()) R.string.continue_reading else R.string.detail_start_reading
        )
    }

    private fun showRecommend(recommend: Recommend) {
        // Setup other recommend books.
        val items = recommend.data.map { BookDetailAdapter.BookItemEntity(recommend.id, it) }

        if (items.isNotEmpty()) {
            val group = ArrayList<MultiItemEntity>()
            group.add(BookDetailAdapter.TitleEntity(recommend.name))
            group.addAll(items)

            // Groups are appended in the order their streams emit, so the order of sections on
            // screen follows arrival order.
            adapter.addData(group)
        }
    }

    private fun showComments(comments: List<Comment>?) {
        // Null or empty shows the no-comment text and hides the count, but the horizontal strip
        // keeps whatever it showed before.
        if (comments.isNullOrEmpty()) {

            commentDetailView.text = getString(R.string.detail_no_comment)
            detailCommentCountView.visibility = View.GONE
        } else {
            detailCommentCountView.visibility = View.VISIBLE

            // With three comments, "3" is passed to both the count label and the comment heading;
            // the count is the size of the latest-comment list.
            detailCommentCountView.text =
                getString(R.string.detail_comment_count, comments.size.toString())
            commentDetailView.text = getString(R.string.detail_comment, comments.size.toString())
            setCommentList(comments)
        }

    }

    private fun showBookTopic(topics: List<BookTopic>) {
        val items = topics.map { BookDetailAdapter.BookTopicEntity(it) }
        if (items.isNotEmpty()) {
            val group = ArrayList<MultiItemEntity>()
            val detailTopic = getString(R.string.book_topic_detail_title)
            val detailMore = getString(R.string.book_topic_detail_more)
            // Topic groups get a title row that also carries the "more" text.
            group.add(BookDetailAdapter.TitleEntity(detailTopic, detailMore))
            group.addAll(items)

            adapter.addData(group)
        }
    }

    private fun showTags(tags: String) {
        // Splits on ASCII commas, full-width commas and whitespace, so "a, b" gives ["a", "",
        // "b"]. tagList keeps the empty part, while only "a" and "b" become views.
        val parts = tags.split("[,，\\s]".toRegex())
        tagList = parts
        tagsView.apply {
            removeAllViews()
            visibility = View.VISIBLE
            parts.filter { it.isNotEmpty() }.forEach {
                val tagView = TextView(this@BookDetailActivity).apply {
                    // Each tag gets 13 dp of horizontal and 2 dp of vertical padding, converted to
                    // whole pixels.
                    setPadding(
                        DimenUtils.dpToPxF(13f).toInt(), DimenUtils.dpToPxF(2f).toInt(),
                        DimenUtils.dpToPxF(13f).toInt(), DimenUtils.dpToPxF(2f).toInt()
                    )
                    setBackgroundResource(R.drawable.bg_detail_tag)
                    setTextColor(Color.parseColor("#ff666666"))
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    text = it
                }
                addView(tagView)
            }
        }
        hideTagsEmpty()
    }

    private fun hideTagsEmpty() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request code 777 empties the grid and reloads every section. Without the
        // clear, the reload would append duplicate groups.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.setNewData(ArrayList())
                viewModel.loadAll()
            }
        }
    }

    // Set list data.
    private fun setCommentList(list: List<Comment>?) {
        // A null list leaves the strip unchanged; a non-null list replaces its contents.
        list?.let {
            commentAdapter.setNewData(it)
        }
    }

    /**
     * Shows the "already added" text and disables the add button.
     */
    private fun showAlreadyAdded() {
        addButton.text = getString(R.string.detail_already_detail)
        addButton.isEnabled = false
    }

    /**
     * Shares the current book.
     */
    private fun shareBook() {
        // Sharing does nothing until a book has loaded.
        val info = bookInfo ?: return

        // The share text is built from the book name, and the presenter's user level is passed
        // along.
        ShareHelper.share(
            this, getString(R.string.share), getString(R.string.share_book_message, info.name),
            viewModel.getUserLevel()
        )
        JobScheduler.scheduleFinishBenefits()
        AnalyticsSdk.reportEvent("share", ServiceLocator.getUserId())
    }

    private fun showAuthorOtherBook(list: List<AuthorOtherBook>) {
        // The author's other books form one group under a title row; an empty list adds nothing.
        val items = list.map { BookDetailAdapter.DetailBookEntity(it) }
        if (items.isNotEmpty()) {
            val group = ArrayList<MultiItemEntity>()
            val otherBook = getString(R.string.detail_author_other_book)
            group.add(BookDetailAdapter.TitleEntity(otherBook))
            group.addAll(items)

            adapter.addData(group)
        }

    }

    private fun showGiftSuccess(icon: Int) {

        giftSuccessFrameView.visibility = View.VISIBLE
        giftSuccessImageView.visibility = View.VISIBLE
        giftSuccessImageView.setImageResource(icon)

        // The scale keyframes 0, 1, 0.75, 1, 0.85, 1, 1 are spread evenly over 2000 ms, about 333
        // ms per step. This gives a pop-in with two settling bounces, applied the same way on X
        // and Y.
        val animatorShowX =
            ObjectAnimator.ofFloat(
                giftSuccessImageView,
                "scaleX",
                0.0f,
                1.0f,
                0.75f,
                1.0f,
                0.85f,
                1.0f,
                1.0f
            )
        animatorShowX.duration = 2000
        val animatorShowY =
            ObjectAnimator.ofFloat(
                giftSuccessImageView,
                "scaleY",
                0.0f,
                1.0f,
                0.75f,
                1.0f,
                0.85f,
                1.0f,
                1.0f
            )
        animatorShowY.duration = 2000

        // The final fade-out lasts 500 ms, so the whole effect runs 2.5 s.
        val animatorHide = ObjectAnimator.ofFloat(giftSuccessImageView, "alpha", 1.0f, 0.0f)
        animatorHide.duration = 500
        // Eleven alpha values over 2000 ms: the image fades in during the first 200 ms, then holds
        // full opacity while it scales.
        val animatorWait =
            ObjectAnimator.ofFloat(
                giftSuccessImageView,
                "alpha",
                0.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                1.0f
            )
        animatorWait.duration = 2000

        val animatorSet = AnimatorSet()
        // Both scale animations and the fade-in start together, and the 500 ms fade-out starts
        // only after all three have ended.
        animatorSet.play(animatorShowX).with(animatorShowY).with(animatorWait).before(animatorHide)
        animatorSet.start()

        // The listener is added right after start, which is still well before the 2.5 s set can
        // end, so onAnimationEnd fires. Only the frame is hidden; the image is left at alpha 0.
        animatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                giftSuccessFrameView.visibility = View.GONE
            }
        })
        // A gift also empties the grid and reloads every section, which runs at the same time as
        // the animation.
        adapter.setNewData(ArrayList())
        viewModel.loadAll()
    }
}

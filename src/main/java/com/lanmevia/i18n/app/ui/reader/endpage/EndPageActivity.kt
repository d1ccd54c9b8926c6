/*
 * Shows a header for a book and one recommended book at a time, with that book's chapter excerpts
 * in a list. initView builds EndPageViewModel from the launch book id. bindObservers routes its
 * book, recommendation and message streams to showBookHeader, handleBookResource and showMessage
 * on the main thread. Each successful recommendation is appended to endPageBooks and displayed.
 * The change button either requests the next page by index or cycles through the books already
 * loaded. onCreate has to run initView before loadData and bindObservers, because both use the
 * view model and status helper it creates.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evbetor.app.widget.NewStatusLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.CommentDialog

import group.deny.app.reader.ReaderActivity

import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.Book
import app.book.model.EndPageBook
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import app.ui.image.ImageLoader

class EndPageActivity : BaseActivity() {

    companion object EndPageLauncher {
        /**
         * Puts the id under the same "book_id" key that parseIntent reads back.
         */
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, EndPageActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    private var bookId = 0
    private lateinit var endPageViewModel: EndPageViewModel
    private lateinit var contentAdapter: EndPageContentListAdapter

    private val disposables = CompositeDisposable()

    /**
     * Page index of the recommendation last requested or shown; switchBook increments it before
     * each request, and it also indexes endPageBooks modulo their count when cycling.
     */
    private var index = 0
    /**
     * Null until the first successful recommendation arrives; the add-shelf click, the retry
     * listener and switchBook all read it.
     */
    private var currentBook: EndPageBook? = null
    /**
     * Recommendations in the order they arrived, reused for cycling once no further pages remain.
     */
    private val endPageBooks = arrayListOf<EndPageBook>()

    private fun parseIntent() {
        // Falls back to -1 when the extra is missing, and that value goes to the view model
        // unchanged.
        bookId = intent.getIntExtra("book_id", -1)
    }

    private fun initView() {
        val bookRepository = ServiceLocator.getBookDetailRepository()
        val recommendRepository = ServiceLocator.getRecommendRepository()
        // Built here rather than at declaration because it needs bookId, which parseIntent has
        // already set.
        endPageViewModel = EndPageViewModel(
            bookId = bookId,
            bookRepo = bookRepository,
            recommendRepository = recommendRepository
        )
        contentAdapter = EndPageContentListAdapter(this@EndPageActivity)
        val contentList = findViewById<RecyclerView>(R.id.end_page_book_content_list)
        contentList.layoutManager = LinearLayoutManager(this@EndPageActivity)
        contentList.isFocusable = false
        contentList.isNestedScrollingEnabled = false
        contentList.addItemDecoration(BottomSpaceDecoration())
        contentList.adapter = contentAdapter
        val toolbar = findViewById<Toolbar>(R.id.end_page_toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        val comment = findViewById<AppCompatImageView>(R.id.end_page_comment)
        comment.setOnClickListener {
            // Both the comment and prise buttons depend on hasBalance; when it is false the login
            // screen opens instead of the action.
            if (endPageViewModel.hasBalance) {
                CommentDialog.create(this@EndPageActivity).showWithIds(bookId, 0)
            } else {
                LoginActivity.start(this@EndPageActivity)
            }
        }
        val prise = findViewById<AppCompatImageView>(R.id.end_page_prise)
        prise.setOnClickListener {
            if (endPageViewModel.hasBalance) {
                endPageViewModel.claimReward()
            } else {
                LoginActivity.start(this@EndPageActivity)
            }
        }
        val toStore = findViewById<LinearLayoutCompat>(R.id.end_page_to_store)
        toStore.setOnClickListener {
            // An implicit intent limited to this package; CLEAR_TOP brings an existing instance in
            // the task forward and finishes the activities above it, and the extra selects the
            // recommend tab.
            val intent = Intent("open.page.HOME")
            intent.setPackage(packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("tab", "recommend")
            startActivity(intent)
        }
        val addHuiFen = findViewById<TextView>(R.id.end_page_add_shelf)
        addHuiFen.setOnClickListener {
            // Does nothing until a recommendation is shown; otherwise it asks the view model to
            // remove that book, logs the event with the user id, and opens the reader at the
            // book's continueChapterId.
            currentBook?.let { book ->
                endPageViewModel.removeBook(book.bookId)
                AnalyticsSdk.logEvent(
                    event = "end_page_book",
                    userId = ServiceLocator.getUserId(),
                    data = mapOf(
                        "book_id" to book.bookId.toString()
                    )
                )
                ReaderActivity.startReader(this@EndPageActivity, book.bookId, book.continueChapterId)
            }
        }
        val change = findViewById<LinearLayoutCompat>(R.id.end_page_change)
        change.setOnClickListener { switchBook() }

        val status = findViewById<NewStatusLayout>(R.id.end_page_list_status)
        val helper = StatusHelper(
            view = status
        )
        // Retry reloads when nothing has loaded yet; otherwise it calls switchBook, which advances
        // index before it requests a page.
        helper.setRetryListener {
            if (currentBook == null && endPageBooks.isEmpty()) {
                endPageViewModel.emitPage(0)
            } else {
                switchBook()
            }
        }
        // stateHelper is lateinit and assigned only here, so handleBookResource must not run
        // before initView.
        stateHelper = helper
    }

    // Requests the next page while pages remain, otherwise cycles through the books already loaded.
    private fun switchBook() {
        startRotateAnimation()
        // With no current book, totalRows counts as 0, so only cycling can happen. Example: with
        // totalRows 3 and index 0, two presses request pages 1 and 2. A third press computes
        // endPageBooks[3 % 3], which is the first loaded book if three are stored.
        if (index < (currentBook?.totalRows ?: 0) - 1) {
            val huiFen = findViewById<TextView>(R.id.end_page_add_shelf)
            // The add-shelf button stays disabled until showBook re-enables it for the page that
            // arrives.
            huiFen.isEnabled = false
            endPageViewModel.emitPage(++index)
        } else {
            if (endPageBooks.isNotEmpty()) {
                val book = endPageBooks[++index % endPageBooks.size]
                showBook(book)
            }
        }
    }

    private lateinit var stateHelper: StatusHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.end_page_act)
        parseIntent()
        initView()
        // loadData starts the requests before the observers are attached in bindObservers.
        endPageViewModel.loadData()
        bindObservers()
    }

    private fun bindObservers() {
        disposables.add(
            endPageViewModel.bookObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showBookHeader(it)
                    })
        disposables.add(
            endPageViewModel.endPageBookObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleBookResource(it)
                })
        disposables.add(
            endPageViewModel.messageObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showMessage(it)
                })
    }

    private fun showBookHeader(book: Book) {
        val toolbar = findViewById<Toolbar>(R.id.end_page_toolbar)
        toolbar.title = book.name
        val status = findViewById<TextView>(R.id.end_page_book_status)
        // A status of 2 selects the completed label, and any other value shows the in-progress
        // label.
        status.text = getString(if (book.status == 2) R.string.text_book_completed else R.string.text_book_in_progress)
    }

    private fun showBook(book: EndPageBook) {
        val change = findViewById<LinearLayoutCompat>(R.id.end_page_change)
        // Hidden when totalRows is 0 or 1, and shown otherwise.
        if (book.totalRows <= 1) {
            change.visibility = View.GONE
        } else {
            change.visibility = View.VISIBLE
        }

        val changeImg = findViewById<AppCompatImageView>(R.id.end_page_change_img)
        // Stops the spinner that switchBook started, now that a book is on screen.
        changeImg.clearAnimation()

        currentBook = book
        val huiFen = findViewById<TextView>(R.id.end_page_add_shelf)
        huiFen.isEnabled = true
        huiFen.visibility = View.VISIBLE

        // Replaces the whole excerpt list with this book's chapters.
        contentAdapter.setNewData(book.chapters)
        val readNum = findViewById<TextView>(R.id.end_page_book_read_num)
        readNum.text = String.format(getString(R.string.end_page_read_num), book.readNumber)
        val bookName = findViewById<TextView>(R.id.end_page_book_name)
        bookName.text = book.name
        val subclass = findViewById<TextView>(R.id.end_page_book_subclass)
        subclass.text = book.subclassName
        val shortDesc = findViewById<TextView>(R.id.end_page_recommend_text)
        shortDesc.text = book.recommendText
        // An empty badgeText hides the badge, so a badge from the previous book is not left
        // showing.
        if (book.badgeText.isEmpty()) {
            val badge = findViewById<TextView>(R.id.end_page_book_badge)
            badge.visibility = View.GONE
        } else {
            val badge = findViewById<TextView>(R.id.end_page_book_badge)
            badge.text = book.badgeText
            badge.visibility = View.VISIBLE
        }

        // When cover is null no request is made, and the image keeps whatever it displayed before.
        book.cover?.let {
            val cover = findViewById<AppCompatImageView>(R.id.end_page_book_cover)
            ImageLoader.fromActivity(this)
                    .load(it.vert)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cover)
        }
    }

    private fun handleBookResource(resource: Resource<EndPageBook>) {
        when (resource.state) {
            is ResourceState.Success -> {
                resource.data?.let { book ->
                    if (book.bookId <= 0) {
                        val huiFen = findViewById<TextView>(R.id.end_page_add_shelf)
                        huiFen.visibility = View.GONE
                        stateHelper.showLoading()
                    } else {
                        stateHelper.showContent()
                        // Appended before display, so the cycling order in switchBook matches the
                        // order of arrival.
                        endPageBooks.add(book)
                        showBook(book)
                    }
                }
            }
            else -> {
                // Every state other than Success hides the add-shelf button and shows the network
                // error view, whose retry listener was set in initView.
                val huiFen = findViewById<TextView>(R.id.end_page_add_shelf)
                huiFen.visibility = View.GONE
                stateHelper.showNetworkError()
            }
        }
    }

    private fun showMessage(message: String) {
        ToastUtils.showToast(this@EndPageActivity, message)
    }

    private fun startRotateAnimation() {
        // Rotates from 359 to 0 degrees around the view's center, one turn per second. It repeats
        // without end until showBook calls clearAnimation.
        val animation = RotateAnimation(
            359f,
            0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = false
        val changeImg = findViewById<ImageView>(R.id.end_page_change_img)
        changeImg.animation = animation
        changeImg.startAnimation(animation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model and drops all subscriptions, so no result reaches views after the
        // activity is destroyed.
        endPageViewModel.clear()
        disposables.clear()
    }
}

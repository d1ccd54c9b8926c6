package app.book.detail

import app.api.BookShelfService
import app.api.DownloadService
import app.api.RecommendService
import app.api.SearchService
import app.book.model.Book
import app.book.model.BookExtension
import app.book.model.BookTopic
import app.book.model.ChapterDetail
import app.book.model.Recommend
import app.book.model.RewardTopThree
import app.book.model.SearchBook
import app.book.model.User
import app.comment.api.CommentApi
import app.comment.model.CommentList
import app.error.resolveError
import app.resource.ComponentResource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import k.a.Observable
import k.a.e0.Action
import k.a.e0.Consumer
import k.a.k0.Schedulers
import k.a.l0.BehaviorSubject
import k.a.u_2

/**
 * 书籍详情 VM
 */
class BookDetailPresenter(
    private val bookId: Int,
    private val bookRepo: BookShelfService,
    private val userRepo: DownloadService,
    private val recommendRepo: RecommendService,
    private val commentRepo: CommentApi,
    private val searchRepo: SearchService
) : BaseViewModel() {

    /**
     * BehaviorSubject keeps its latest value, so a view that subscribes late still gets the last
     * book result, whether success or error.
     */
    private val mBook: BehaviorSubject<ComponentResource<Book>> = BehaviorSubject.create()
    private val mOtherBooksObserver: BehaviorSubject<List<SearchBook>> = BehaviorSubject.create()
    private val mCommentsObserver: BehaviorSubject<CommentList> = BehaviorSubject.create()
    private val mRecommendBooksObserver: BehaviorSubject<Recommend> = BehaviorSubject.create()
    private val mBookTopicObserver: BehaviorSubject<List<BookTopic>> = BehaviorSubject.create()
    private val mExtension: BehaviorSubject<BookExtension> = BehaviorSubject.create()

    private val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    /**
     * These PublishSubjects replay nothing, so a message or chapter detail sent before the view
     * subscribes is lost.
     */
    private val mMessage: PublishSubject<String> = PublishSubject.create()
    private val mChapterDetail: PublishSubject<ComponentResource<ChapterDetail>> = PublishSubject.create()
    private var userLoaded: Boolean = false
    private val rewardSubject: BehaviorSubject<RewardTopThree> = BehaviorSubject.create()

    // 投票评论的点击事件，参数是评论的id
    private val _clickVoteComment = PublishSubject.create<Int>()
    // 投票结果
    private val _voteCommentResult = PublishSubject.create<ComponentResource<Int>>()

    /**
     * Call this only once, because it also runs subscribeVoteClicks and a second subscription
     * would vote twice for every click.
     */
    override fun loadAll() {
        loadBookDetail()
        loadExtension()
        loadUser()
        loadBook()
        loadRewards()
        loadComments()
        subscribeVoteClicks()
    }

    fun observeBook(): Observable<ComponentResource<Book>> = mBook.hide()

    fun observeRecommendBooks(): Observable<Recommend> = mRecommendBooksObserver.hide()

    fun observeOtherBooks(): Observable<List<SearchBook>> = mOtherBooksObserver.hide()

    fun observeBookTopics(): Observable<List<BookTopic>> = mBookTopicObserver.hide()

    fun observeComments(): Observable<CommentList> = mCommentsObserver.hide()

    fun observeExtension(): Observable<BookExtension> = mExtension.hide()

    fun observeMessage(): Observable<String> = mMessage.hide()

    fun observeChapterDetail(): Observable<ComponentResource<ChapterDetail>> = mChapterDetail.hide()

    fun observeVoteClicks(): Observable<Int> = _clickVoteComment.hide()

    fun observeVoteResult(): Observable<ComponentResource<Int>> = _voteCommentResult.hide()

    /**
     * This returns 0 until loadUser has emitted a user.
     */
    fun getUserLevel(): Int = userSubject.value?.id ?: 0

    fun loadBook() {
        val repo = bookRepo.getChapterDetail(bookId, 0, false)
        val disposable = repo
            .l(Consumer { mChapterDetail.onNext(ComponentResource.success(it)) })
            .j(Consumer { mChapterDetail.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
            .z()
        addDisposable(disposable)
    }

    fun loadBookDetail() {
        // The book's sectionId is what loadBookTopics receives, so topics can only load after the
        // detail arrives.
        val disposable = bookRepo.getBook2(bookId)
            .l(Consumer { mBook.onNext(ComponentResource.success(it)) })
            .j(Consumer { mBook.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
            .D()
            .s {
                // Author books and topics fall back to empty lists on error, but recommendations
                // have no such fallback.
                u_2.e(
                    loadAuthorBooks(), loadBookTopics(it.sectionId), loadRecommendBooks()
                )
            }
            .O()
        addDisposable(disposable)
    }

    fun loadExtension() {
        val disposable = bookRepo.getShelfHistory(bookId)
            .k { mExtension.onNext(it) }
            .O()
        addDisposable(disposable)
    }

    /**
     * 获取作者其他作品
     */
    fun loadAuthorBooks(): u_2<List<SearchBook>> {
        // A failed search gives an empty list through EmptyBooksFallback instead of an error, and
        // the fallback comes after the step that feeds mOtherBooksObserver.
        return searchRepo.getSearchBooks(bookId)
            .l(Consumer { mOtherBooksObserver.onNext(it) })
            .onErrorReturn(EmptyBooksFallback)
    }

    /**
     * typeId is the sectionId that loadBookDetail passes in, and any failure gives an empty list.
     */
    fun loadBookTopics(typeId: Int): u_2<List<BookTopic>> {
        return recommendRepo.getRecommendList(typeId, bookId)
            .l(Consumer { mBookTopicObserver.onNext(it) })
            .onErrorReturn(EmptyTopicsFallback)
    }

    /**
     * No onErrorReturn is attached here, so an error is not replaced by an empty value.
     */
    fun loadRecommendBooks(): u_2<Recommend> {
        return recommendRepo.getRecommendBook(bookId)
            .l(Consumer { mRecommendBooksObserver.onNext(it) })
    }

    fun loadComments() {
        // The fallback comes before the step that feeds mCommentsObserver, unlike loadAuthorBooks
        // where it comes after, so the order matters.
        val repo = commentRepo.getChapterInfo(bookId)
            .onErrorReturn(EmptyCommentsFallback)
        val disposable = repo
            .l(Consumer { mCommentsObserver.onNext(it) })
            .z()
        addDisposable(disposable)
    }

    fun loadRewards() {
        val disposable = bookRepo.getShelfBookInfo(bookId)
            .l(Consumer { rewardSubject.onNext(it) })
            .z()
        addDisposable(disposable)
    }

    fun loadUser() {
        val disposable = userRepo.getDownloadPending()
            .k { userSubject.onNext(it) }
            .k { userLoaded = true }
            .O()
        addDisposable(disposable)
    }

    /**
     * Clicks pass through _clickVoteComment so the pipeline in subscribeVoteClicks handles them
     * before voteComment runs.
     */
    fun onVoteClick(id: Int) {
        _clickVoteComment.onNext(id)
    }

    fun subscribeVoteClicks() {
        val disposable = observeVoteClicks()
            .P(400, TimeUnit.MICROSECONDS)
            .h(Consumer { voteComment(it) })
            .I()
        addDisposable(disposable)
    }

    /**
     * On success the result carries the comment id, so the view can tell which comment the vote
     * was for.
     */
    fun voteComment(commentId: Int) {
        val disposable = commentRepo.getUserInfo(commentId, true)
                .l { _voteCommentResult.onNext(ComponentResource.success(commentId)) }
                .j { _voteCommentResult.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) }
                .z()
        addDisposable(disposable)
    }

    fun saveBookProgress() {
        val disposable = k.a.a.l(Action {
            bookRepo.clearShelfCache(bookId)
        }).u(Schedulers.c())
            .q()
        addDisposable(disposable)
    }
}

/*
 * Drives a book detail screen: loadAll starts separate RxJava requests for one bookId, and each
 * result is pushed into a subject that the screen reads through the read-only observe methods.
 * BehaviorSubjects keep the latest value, so a late subscriber still gets it. PublishSubjects,
 * such as the chapter detail, vote clicks and vote results, reach only current subscribers. A
 * click enters through onVoteClick, and subscribeVoteClicks throttles it before calling
 * voteComment. Every subscription made here is handed to addDisposable.
 */
package app.book.detail

import app.api.BookShelfService
import app.api.DownloadService
import app.api.RecommendService
import app.api.SearchService
import app.book.model.Book
import app.book.model.BookExtension
import app.book.model.BookTopic
import app.book.model.ChapterDetail
import app.book.model.RecommendBlock as Recommend
import app.book.model.RewardTopThree
import app.book.model.SearchBook
import app.book.model.UserProfile as User
import app.comment.api.CommentApi
import app.comment.model.CommentList
import app.error.resolveError
import app.resource.Resource as ComponentResource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import io.reactivex.functions.Function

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
     * Holds the latest book load as a success or error resource and is filled only by
     * loadBookDetail.
     */
    private val mBook: BehaviorSubject<ComponentResource<Book>> = BehaviorSubject.create()
    private val mOtherBooksObserver: BehaviorSubject<List<SearchBook>> = BehaviorSubject.create()
    private val mCommentsObserver: BehaviorSubject<CommentList> = BehaviorSubject.create()
    private val mRecommendBooksObserver: BehaviorSubject<Recommend> = BehaviorSubject.create()
    private val mBookTopicObserver: BehaviorSubject<List<BookTopic>> = BehaviorSubject.create()
    private val mExtension: BehaviorSubject<BookExtension> = BehaviorSubject.create()

    /**
     * Holds the latest value from userRepo.getDownloadPending(), which getUserLevel reads without
     * subscribing.
     */
    private val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    private val mMessage: PublishSubject<String> = PublishSubject.create()
    private val mChapterDetail: PublishSubject<ComponentResource<ChapterDetail>> = PublishSubject.create()
    private var userLoaded: Boolean = false
    private val rewardSubject: BehaviorSubject<RewardTopThree> = BehaviorSubject.create()

    // 投票评论的点击事件，参数是评论的id
    private val _clickVoteComment = PublishSubject.create<Int>()
    // 投票结果
    private val _voteCommentResult = PublishSubject.create<ComponentResource<Int>>()

    /**
     * Each call below subscribes on its own, so results are published separately as each request
     * ends, not in call order.
     */
    fun loadAll() {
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

    /**
     * This is the raw click stream before throttling, and subscribeVoteClicks is its consumer.
     */
    fun observeVoteClicks(): Observable<Int> = _clickVoteComment.hide()

    fun observeVoteResult(): Observable<ComponentResource<Int>> = _voteCommentResult.hide()

    /**
     * Returns the current user's id, or 0 when no user has been emitted yet.
     */
    fun getUserLevel(): Int = userSubject.value?.id ?: 0

    fun loadBook() {
        // Requests the chapter detail with the fixed arguments 0 and false, then publishes either
        // success or an error resource with the code and description from resolveError. Because
        // this is a PublishSubject, a result emitted before the screen subscribes is lost.
        val repo = bookRepo.getChapterDetail(bookId, 0, false)
        val disposable = repo
            .doOnSuccess(Consumer { mChapterDetail.onNext(ComponentResource.success(it)) })
            .doOnError(Consumer { mChapterDetail.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
            .subscribe()
        addDisposable(disposable)
    }

    fun loadBookDetail() {
        val disposable = bookRepo.getBook(bookId)
            .doOnSuccess(Consumer { mBook.onNext(ComponentResource.success(it)) })
            .doOnError(Consumer { mBook.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
            .toFlowable()
            .flatMap {
                // concat subscribes to each Single only after the previous one succeeds. Author
                // books and topics turn errors into empty lists, so a failed search still lets
                // topics and recommendations load. Nothing reaches their subjects on failure,
                // though, because the fallback comes after doOnSuccess.
                Single.concat(
                    loadAuthorBooks(), loadBookTopics(it.sectionId), loadRecommendBooks()
                )
            }
            .subscribe()
        addDisposable(disposable)
    }

    fun loadExtension() {
        val disposable = bookRepo.getShelfHistory(bookId)
            .doOnNext { mExtension.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    /**
     * 获取作者其他作品
     */
    fun loadAuthorBooks(): Single<List<SearchBook>> {
        // Returns an unsubscribed Single, so the subject is filled only when a caller such as
        // loadBookDetail subscribes.
        return searchRepo.getSearchBooks(bookId)
            .doOnSuccess(Consumer { mOtherBooksObserver.onNext(it) })
            .onErrorReturn(EmptyBooksFallback)
    }

    fun loadBookTopics(typeId: Int): Single<List<BookTopic>> {
        return recommendRepo.getRecommendList(typeId, bookId)
            .doOnSuccess(Consumer { mBookTopicObserver.onNext(it) })
            .onErrorReturn(EmptyTopicsFallback)
    }

    fun loadRecommendBooks(): Single<Recommend> {
        // This load has no error fallback, unlike the two above, so its failure reaches the concat
        // in loadBookDetail.
        return recommendRepo.getRecommendBook(bookId)
            .doOnSuccess(Consumer { mRecommendBooksObserver.onNext(it) })
    }

    fun loadComments() {
        // The fallback sits before doOnSuccess, so on failure the empty CommentList is still
        // published to observers.
        val repo = commentRepo.getChapterInfo(bookId)
            .onErrorReturn(EmptyCommentsFallback)
        val disposable = repo
            .doOnSuccess(Consumer { mCommentsObserver.onNext(it) })
            .subscribe()
        addDisposable(disposable)
    }

    fun loadRewards() {
        val disposable = bookRepo.getShelfBookInfo(bookId)
            .doOnSuccess(Consumer { rewardSubject.onNext(it) })
            .subscribe()
        addDisposable(disposable)
    }

    fun loadUser() {
        // Every emission updates the user subject and sets userLoaded.
        val disposable = userRepo.getDownloadPending()
            .doOnNext { userSubject.onNext(it) }
            .doOnNext { userLoaded = true }
            .subscribe()
        addDisposable(disposable)
    }

    /**
     * Clicks count only once subscribeVoteClicks has run, because the PublishSubject drops events
     * while nothing subscribes.
     */
    fun onVoteClick(id: Int) {
        _clickVoteComment.onNext(id)
    }

    fun subscribeVoteClicks() {
        // throttleFirst passes one click, then ignores further clicks for 400 ms. For example,
        // clicks at 0, 150, 390 and 450 ms trigger votes only for the ones at 0 and 450.
        val disposable = observeVoteClicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext(Consumer { voteComment(it) })
            .subscribe()
        addDisposable(disposable)
    }

    fun voteComment(commentId: Int) {
        // Calls getUserInfo with the comment id and true. On success it reports the voted comment
        // id itself, not the response body.
        val disposable = commentRepo.getUserInfo(commentId, true)
                .doOnSuccess { _voteCommentResult.onNext(ComponentResource.success(commentId)) }
                .doOnError { _voteCommentResult.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) }
                .subscribe()
        addDisposable(disposable)
    }

    fun saveBookProgress() {
        // Runs clearShelfCache on the io scheduler rather than on the calling thread.
        val disposable = io.reactivex.Completable.fromAction(Action {
            bookRepo.clearShelfCache(bookId)
        }).subscribeOn(Schedulers.io())
            .subscribe()
        addDisposable(disposable)
    }

    /**
     * 查询书籍列表出错默认返回 EmptyBooks
     */
    object EmptyBooksFallback : Function<Throwable, List<SearchBook>> {
        /**
         * Used with onErrorReturn, so any Throwable becomes an empty list and the Single completes
         * successfully.
         */
        override fun apply(t: Throwable): List<SearchBook> = emptyList()
    }

    /**
     * 书籍主题出错默认返回 EmptyTopics
     */
    object EmptyTopicsFallback : Function<Throwable, List<BookTopic>> {
        override fun apply(t: Throwable): List<BookTopic> = emptyList()
    }

    /**
     * 查询评论失败返回 EmptyComments
     */
    object EmptyCommentsFallback : Function<Throwable, CommentList> {
        /**
         * Replaces a failed comment load with a CommentList built from two empty lists.
         */
        override fun apply(t: Throwable): CommentList = CommentList(emptyList(), emptyList())
    }
}

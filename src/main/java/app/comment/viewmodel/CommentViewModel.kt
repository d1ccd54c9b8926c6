/*
 * Loads paged comments for one book, chapter and paragraph, handles voting, and posts new
 * comments. It reports state to the UI through Rx subjects. Creating the model starts the first
 * page load and the throttled vote pipeline. The `page` cursor comes from each response, and
 * refreshing resets it to 0. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared.
 */
package app.comment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.book.model.Pagination
import app.comment.api.CommentApi
import app.comment.model.Comment
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class CommentViewModel(private val requestCommentModel: RequestCommentModel, private val commentRepo: CommentApi) : ViewModel() {
  private val disposables = CompositeDisposable()
  /**
   * A PublishSubject delivers only to current observers, so a post result is missed if nobody is
   * subscribed yet.
   */
  private val messageSubject = PublishSubject.create<Resource<String>>()
  /**
   * A BehaviorSubject replays the latest page state to any observer that subscribes later.
   */
  private val comments = BehaviorSubject.create<Resource<Pagination<Comment>>>()
  // 翻页
  private var page = 0

  /**
   * Turns a failed load into an error Resource so the failure is pushed to `comments` instead of
   * ending the chain.
   */
  object ErrorToResultMapper : Function<Throwable, Resource<Pagination<Comment>>> {
    override fun apply(t: Throwable): Resource<Pagination<Comment>> {
      return Resource.error(t.resolveError().code, t.resolveError().desc)
    }
  }

  // vote
  private val voteClicks = PublishSubject.create<Pair<Int, Comment>>()
  private val voteResults = PublishSubject.create<Resource<Pair<Int, Comment>>>()

  init {
    loadComments()
    subscribeVoteClicks()
  }

  fun observeMessages(): Observable<Resource<String>> {
    return messageSubject.hide()
  }
  // 加载
  fun loadComments() {
    // Only a first-page load emits idle first, so observers can reset the list before new results
    // arrive.
    if (page == 0) {
      comments.onNext(Resource.idle())
    }

    val commentDisposable = commentRepo.newListComments(requestCommentModel.bookId, requestCommentModel.type, page, requestCommentModel.chapterId, requestCommentModel.indexOfParagraph, 1)
        .map {
          // A list is empty only on the first page with no next cursor and no data. For example,
          // page 0, next = -1 and data [] gives empty, while page 2 with no data gives success.
          if (page == 0 && (it.next == null || it.next == -1) && it.data.isEmpty()) {
            return@map Resource.empty<Pagination<Comment>>()
          }
          return@map Resource.success(it)
        }
        .onErrorReturn(ErrorToResultMapper)

        .doOnSuccess {
          comments.onNext(it)
          // The next request uses the cursor from this response. When data or next is null, as on
          // error or empty results, the cursor falls back to 0.
          page = it.data?.next ?: 0
        }
        .subscribe()

    disposables.add(commentDisposable)
  }

  override fun onCleared() {
    super.onCleared()

    disposables.dispose()
  }

  fun observeComments(): Observable<Resource<Pagination<Comment>>> {
    return comments.hide()
  }

  fun subscribeVoteClicks() {
    // throttleFirst lets only the first click through in each 400 ms window, so a quick double tap
    // does not toggle the vote twice.
    disposables.add(observeVoteClicks()
        .throttleFirst(400L, TimeUnit.MILLISECONDS)
        .doOnNext { voteComment(it) }
        .subscribe()
    )
  }

  // retry
  fun retryLoad() {
    loadComments()
  }

  // 刷新
  fun refreshComments() {
    page = 0
    loadComments()
  }

  // vote
  fun clickVote(position: Int, comment: Comment) {
    voteClicks.onNext(Pair(position, comment))
  }

  fun observeVoteResults(): Observable<Resource<Pair<Int, Comment>>> {
    return voteResults.hide()
  }
  fun observeVoteClicks(): Observable<Pair<Int, Comment>> {
    return voteClicks.hide()
  }
  fun submitComment(paragraphIndex: Int, bookId: Int, chapterId: Int, text: String, paragraphNum: Int) {
    // On success, observers get a success Resource with an empty string. On failure, they get the
    // resolved error code and description.
    val disposable = commentRepo.sendCommentWithVote(bookId, chapterId, paragraphIndex, text, paragraphNum)
        .doOnSuccess{
          messageSubject.onNext(Resource.success(""))
        }.doOnError {
          messageSubject.onNext(Resource.error(it.resolveError().code, it.resolveError().desc))
        }.subscribe()

    disposables.add(disposable)
  }

  /**
   * Changes the given Comment in place. The request asks for the opposite of isVoted, and on
   * success the vote state and count flip. For example, isVoted false with voteNum 5 sends true,
   * then sets vote to 1 and voteNum to 6.
   */
  private fun voteComment(pair: Pair<Int, Comment>) {
    val comment = pair.second
    val disposable = commentRepo.getUserInfo(comment.commentId, !comment.isVoted)
        .doOnSuccess {
          comment.isSelected = false
          if (comment.isVoted) {
            comment.vote = 0
            comment.voteNum -= 1
          } else {
            comment.vote = 1
            comment.voteNum += 1
          }
          voteResults.onNext(Resource.success(pair))
        }
        .doOnError {
          // On failure the count is left as it was, but the row is still sent as success so the
          // cleared isSelected is redrawn, followed by the error.
          comment.isSelected = false
      voteResults.onNext(Resource.success(pair))
      voteResults.onNext(Resource.error(it.resolveError().code, it.resolveError().desc))
        }
        .subscribe()
    disposables.add(disposable)
  }

  class CommentViewModelFactory(private val requestCommentModel: RequestCommentModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Builds this model, or any supertype the check accepts, with the given request and the
      // shared comment repository. Any other class throws.
      if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
        return CommentViewModel(requestCommentModel, ServiceLocator.getCommentRepository()) as T
      }

      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }

}

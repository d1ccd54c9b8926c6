/*
 * Starts a book's comment request and registers its subscription with the view model's
 * disposables.
 */
package app.comment2

import app.comment.api.CommentApi
import app.viewmodel.BaseViewModel

class CommentPresenter(private val commentRepo: CommentApi) : BaseViewModel() {

    fun loadComments(bookId: Int) {
        commentRepo.getBookInfo(bookId, true).subscribe().let { addDisposable(it) }
    }

}

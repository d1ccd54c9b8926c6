/*
 * Shows the comments on one paragraph of a chapter in a full-screen dialog and lets the user post
 * a comment and vote on comments. The book, chapter and paragraph numbers come from the fragment
 * arguments. They build the request model that the fragment's CommentViewModel is created with.
 * View events go into the view model, and its four result streams (submit messages, comment pages,
 * vote results, vote clicks) are observed on the main thread and update the adapter. The editFocus
 * flag is read in onCreate and used up by the first comment load that adds a typing placeholder.
 * Subscriptions added to disposables are cleared in onDestroyView.
 */
package group.deny.app.paragraph

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.evbetor.app.widget.CatchErrorLinearManager
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import group.deny.app.paragraph.ParagraphCommentAdapter.CommentMine
import group.deny.app.paragraph.ParagraphCommentAdapter.ItemParagraphComment
import group.deny.app.paragraph.ParagraphCommentAdapter.ItemParagraphCommentMine
import app.book.model.Pagination
import app.comment.model.Comment
import app.comment.viewmodel.CommentDiffCallback
import app.comment.viewmodel.CommentViewModel
import app.comment.viewmodel.RequestCommentModel
import app.comment.viewmodel.SelectionListener
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.binding.DialogParagraphCommentEditBinding
import app.ui.dimen.NetworkUtils
import app.ui.status.StatusHelper
import app.util.AndroidUtils
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Predicate
import io.reactivex.functions.Consumer

/**
 * Build it through newInstance so the four arguments are set; a missing argument reads as 0, or
 * false for the focus flag.
 */
class ParagraphCommentDialogFragment : DialogFragment() {

    private lateinit var binding: DialogParagraphCommentEditBinding
    private lateinit var stateHelper: StatusHelper
    private var editFocus: Boolean = false

    private val bookId by lazy { arguments?.getInt(ARGS_BOOK_ID, 0) ?: 0 }
    private val chapterId by lazy { arguments?.getInt(ARGS_CHAPTER_ID, 0) ?: 0 }
    private val indexOfParagraph by lazy { arguments?.getInt(ARGS_INDEX_OF_PARAGRAPH, 0) ?: 0 }

    /**
     * The third argument is fixed at 0 and the comment type is always COMMENT_TYPE_CHAPTER.
     */
    private val requestModel by lazy { RequestCommentModel(bookId, COMMENT_TYPE_CHAPTER, 0, chapterId, indexOfParagraph) }
    /**
     * The view model is created on first access and scoped to this fragment, so it lives as long
     * as the fragment, not just its view.
     */
    private val viewModel by lazy {
        val factory = CommentViewModel.CommentViewModelFactory(requestModel)
        ViewModelProvider(this, factory)[CommentViewModel::class.java]
    }

    private val disposables = CompositeDisposable()

    private val adapter by lazy { ParagraphCommentAdapter() }

    private var commentSuccessListener: SelectionListener? = null

    fun setCommentSuccessListener(listener: SelectionListener) {
        this.commentSuccessListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here and set to false by handleCommentList after the first load that handles
        // it, so later reloads do not add another typing placeholder.
        editFocus = arguments?.getBoolean(ARGS_EDIT_FOCUS, false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogParagraphCommentEditBinding.inflate(layoutInflater)
        if (editFocus) {
            binding.commentEditInput.requestFocus()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        stateHelper = StatusHelper(binding.statusLayout)

        val linearLayoutManager = CatchErrorLinearManager(requireContext())
        // With reverseLayout, adapter position 0 sits at the bottom next to the input, so the item
        // inserted at index 0 appears closest to the edit box.
        linearLayoutManager.reverseLayout = true
        binding.rvComments.layoutManager = linearLayoutManager
        binding.rvComments.adapter = adapter
        adapter.bindToRecyclerView(binding.rvComments)
        // Loading the next page goes through retryLoad; its result arrives through observeComments
        // like the first page.
        adapter.setOnLoadMoreListener(
            {
                viewModel.retryLoad()
            },
            binding.rvComments
        )

        // Gaining focus shows the user's typing row and scrolls to position 0, which is the
        // bottom, so it stays visible. Losing focus removes that row.
        binding.commentEditInput.setOnFocusChangeListener { _, focused ->
            if (focused) {
                adapter.addTypingItem()
                stateHelper.showContent()
                binding.rvComments.layoutManager?.scrollToPosition(0)
            } else {
                adapter.removeTypingItem()
            }
        }

        binding.commentEditClose.clicks()
            .doOnNext {
                dismiss()
            }
            .subscribe()

        // submit comment
        binding.commentEditSubmit.clicks()
            .throttleFirst(400L, TimeUnit.MICROSECONDS)
            .map {
                binding.commentEditInput.text.toString().trim()
            }
            .filter { message ->
                if (message.isEmpty() || message.isBlank()) {
                    ToastUtils.showToast(context, context?.getString(R.string.message_comment_error_rule))
                    return@filter false
                }
                // matches must fit the whole message to one branch, so "12345 nice" is rejected by
                // the leading-digit branch, while "nice 12345" passes.
                if (commentSpamRegex.matches(message)) {
                    ToastUtils.showToast(context, context?.getString(R.string.message_comment_error_rule))
                    return@filter false
                }
                if (adapter.isUploading()) {
                    ToastUtils.showToast(context, "正在上传，请稍后再试")
                    return@filter false
                }
                return@filter true
            }
            .doOnNext { message ->
                viewModel.submitComment(COMMENT_TYPE_CHAPTER, bookId, chapterId, message, indexOfParagraph)
            }
            .doOnNext { message ->
                adapter.markUploading(message)
            }
            .subscribe()

        // text change listener
        binding.commentEditInput.textChanges()
            .doOnNext {
                // Covers text that appears while the box is unfocused, including the first value
                // RxBinding emits when it subscribes, so the typing row still shows.
                if (!binding.commentEditInput.isFocused && binding.commentEditInput.text?.isNotEmpty() == true) {
                    adapter.addTypingItem()
                }
            }
            .subscribe()
            .let(disposables::add)

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (this@ParagraphCommentDialogFragment.adapter.data[position] is ItemParagraphComment) {
                val commentItem = adapter.data[position] as ItemParagraphComment
                when (view?.id) {
                    R.id.comment_item_like_num -> {
                        addLike(position, commentItem.comment)
                    }
                }
            } else {
                val serverComment = (adapter.data[position] as ItemParagraphCommentMine).serverComment
                if (serverComment != null) {
                    when (view?.id) {
                        R.id.comment_item_like_num_mine -> {
                            addLike(position, serverComment)
                        }
                        R.id.comment_item_state_error -> {
                            addLike(position, serverComment)
                        }
                    }
                }
            }
        }

        // Input longer than 500 characters is cut back to 500. Pasting 520 characters deletes
        // positions 500 to 520, and the change event that deletion fires has length 500, so the
        // filter stops it.
        binding.commentEditInput.afterTextChangeEvents()
            .filter(ParagraphCommentLengthPredicate)
            .doOnNext(ParagraphCommentLengthTrimmer)
            .subscribe()

        // handling upload result
        viewModel.observeMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Both views are enabled again on every submit result, error or success.
                binding.commentEditSubmit.isEnabled = true
                binding.commentEditInput.isEnabled = true
            }
            .subscribe(
                ::dispatchResult
            )
            .let(disposables::add)

        // handling comments from server
        viewModel.observeComments()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                handleCommentList(it)
            }
            .subscribe()
            .let(disposables::add)

        viewModel.observeVoteResults()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                handleLikeResult(it)
            }
            .subscribe()
            .let(disposables::add)

        // Only the first vote click in each second gets through. The view in the pair is marked
        // selected and the row at the paired position is redrawn before the server answers.
        viewModel.observeVoteClicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it.second.isSelected = true
                adapter.notifyItemChanged(it.first)
            }
            .subscribe()
            .let(disposables::add)
    }

    private fun addLike(position: Int, item: Comment) {
        // Without a network a toast is shown and no vote request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, getString(R.string.no_network))
        } else {
            requireLogin {
                viewModel.clickVote(position, item)
            }
        }
    }

    private fun requireLogin(block: () -> Unit) {
        // A user id of 0 or below counts as logged out. The login screen is opened instead and the
        // block is dropped, so the vote is not repeated after login.
        if (ServiceLocator.userId <= 0) {
            startActivityForResult(LoginActivity.newIntent(requireContext()), REQUEST_LOGIN)
        } else {
            block()
        }
    }

    private fun handleLikeResult(data: Resource<Pair<Int, Comment>>) {
        val status = data.state
        val result = data.data
        if (status is ResourceState.Success) {
            if (result != null) {
                // A successful vote reloads the whole comment list as well as redrawing the voted
                // row.
                viewModel.refreshComments()
                adapter.notifyItemChanged(result.first)
            }
        } else if (status is ResourceState.Error) {
            val message = getErrorMessage(requireContext(), status.code, status.message)
            ToastUtils.showToast(context, message)
        }
    }

    private fun handleCommentList(data: Resource<Pagination<Comment>>) {
        // A Loading state matches no branch below, so it only ends up showing the content view.
        stateHelper.showContent()
        val status = data.state
        val result = data.data
        if (status == ResourceState.Success) {
            stateHelper.showContent()

            result ?: return
            val finalList: MutableList<MultiItemEntity> = result.data
                .map {
                    // Each of the current user's own comments gets an empty CommentMine next to
                    // the server comment, so the adapter can render it as the user's own row.
                    if (it.userId == ServiceLocator.userId) {
                        val mine = CommentMine()
                        ItemParagraphCommentMine(mine, it)
                    } else {
                        ItemParagraphComment(it)
                    }
                }.toMutableList()

            if (editFocus) {
                val mine = CommentMine(
                    userAvatar = ServiceLocator.userInfo?.avatar ?: "",
                    commentTimeSeconds = System.currentTimeMillis() / 1000,
                    commentContent = "正在输入..."
                )
                // Index 0 is the bottom row in the reversed layout, so the "typing" placeholder
                // sits right above the input.
                finalList.add(0, ItemParagraphCommentMine(mine))
                editFocus = false
            } else {
                binding.commentEditInput.clearFocus()
            }

            // The first page replaces the empty list. Later loads are diffed against the current
            // rows with CommentDiffCallback so only changed rows are redrawn.
            if (adapter.data.size == 0) {
                adapter.setNewData(finalList)
            } else {
                val diff = DiffUtil.calculateDiff(CommentDiffCallback(adapter.data, finalList))
                adapter.setNewDiffData(diff, finalList)
            }
            // A next value of -1 means there are no further pages, so load-more is ended and
            // turned off. Any other value keeps paging enabled.
            if (result.next == -1) {
                adapter.loadMoreEnd(true)
                adapter.setEnableLoadMore(false)
            } else {
                adapter.setEnableLoadMore(true)
                adapter.loadMoreComplete()
                println(" else")
            }
        } else if (status is ResourceState.Error) {
            // Without any rows the error is only shown as a toast. With rows, the load-more footer
            // switches to its failed state.
            if (adapter.data.isEmpty()) {
                stateHelper.showContent()
            } else {
                adapter.loadMoreFail()
            }
            val message = getErrorMessage(requireContext(), status.code, status.message)
            ToastUtils.showToast(context, message)
        } else if (status == ResourceState.Idle) {
            if (adapter.data.isEmpty()) {
                stateHelper.showContent()
            }
        } else if (status == ResourceState.Empty) {
            // With no comments, the placeholder is added through the adapter, because there is no
            // list to put it in.
            if (editFocus) {
                adapter.addTypingItem()
                editFocus = false
            } else {
                binding.commentEditInput.clearFocus()
            }
            adapter.setEnableLoadMore(false)
        }
    }

    /**
     * Handles the result of submitting a comment.
     */
    private fun dispatchResult(resource: Resource<String>) {
        val status = resource.state
        if (status is ResourceState.Error) {
            // On an error the adapter marks the pending upload as failed and the input text is
            // kept.
            adapter.markUploadError()
            val message = getErrorMessage(requireContext(), status.code, status.message)
            ToastUtils.showToast(context, message)
        } else if (status == ResourceState.Success) {
            // On success the listener gets the chapter and paragraph, the input is cleared and the
            // list is reloaded so the new comment comes from the server.
            commentSuccessListener?.onSelect(chapterId, indexOfParagraph)
            binding.commentEditInput.text?.clear()
            viewModel.refreshComments()
            val message = resources.getString(R.string.paragraph_comment_success)
            ToastUtils.showToast(context, message)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window fills the screen over a translucent dark background and the soft
        // keyboard opens each time the dialog starts.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#30000000")))
        }
        AndroidUtils.toggleSoftInput(binding.commentEditInput, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login the rows are dropped and reloaded, because which comments count
        // as the user's own depends on the user id.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            viewModel.refreshComments()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener hears about every dismissal, whether by the close button, back or a touch
        // outside.
        commentSuccessListener?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscriptions but leaves the CompositeDisposable usable if the view
        // is created again.
        disposables.clear()
    }

    companion object {

        private const val ARGS_BOOK_ID = "book_id"
        private const val ARGS_CHAPTER_ID = "chapter_id"
        private const val ARGS_INDEX_OF_PARAGRAPH = "index_of_paragraph"
        private const val ARGS_EDIT_FOCUS = "edit_focus"

        private const val COMMENT_TYPE_CHAPTER = 5
        private const val REQUEST_LOGIN = 2020

        // Rejects digits only, a chunk repeated four or more times, five or more leading digits,
        // or three or more consecutive whitespace characters.
        private val commentSpamRegex = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /**
         * The values are stored as arguments so they survive the fragment being recreated.
         */
        fun newInstance(bookId: Int, chapterId: Int, indexOfParagraph: Int, editFocus: Boolean): ParagraphCommentDialogFragment {
            return ParagraphCommentDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGS_BOOK_ID, bookId)
                    putInt(ARGS_CHAPTER_ID, chapterId)
                    putInt(ARGS_INDEX_OF_PARAGRAPH, indexOfParagraph)
                    putBoolean(ARGS_EDIT_FOCUS, editFocus)
                }
            }
        }
    }

    object ParagraphCommentLengthPredicate : Predicate<TextViewAfterTextChangeEvent> {

        override fun test(t: TextViewAfterTextChangeEvent): Boolean {
            // A missing editable counts as length 0, so it never triggers trimming.
            return (t.editable?.length ?: 0) > 500
        }
    }

    object ParagraphCommentLengthTrimmer : Consumer<TextViewAfterTextChangeEvent> {

        override fun accept(event: TextViewAfterTextChangeEvent) {
            val editable = event.editable
            // Deletes everything from index 500 onward. It only runs after the predicate has seen
            // more than 500 characters.
            editable?.delete(500, editable.length)
        }

    }

}

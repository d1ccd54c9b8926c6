/*
 * Bottom-anchored dialog for writing and submitting a comment. onCreate inflates the binding and
 * wires every stream through bindListeners, onStart focuses the input and raises the keyboard, and
 * onDetachedFromWindow clears the presenter, the disposables and the binding. A submit click
 * validates the trimmed text, disables the form and passes type, bookId, chapterId and the text to
 * the presenter. The presenter's result stream re-enables the form and feeds dispatchResult. Both
 * ids stay 0 unless showWithIds sets them before the dialog is shown.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.util.AndroidUtils
import app.util.ToastUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.ui.binding.DialogCommentEditBinding
import app.book.detail.CommentPresenter
import com.sellano.maojiu.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class CommentDialog(context: Context, val type: Int) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    private val viewModel by lazy { CommentPresenter(ServiceLocator.getCommentRepository()) }
    private var bookId = 0
    private var chapterId = 0

    private var _binding: DialogCommentEditBinding? = null
    /**
     * Throws if read before onCreate inflates the view or after onDetachedFromWindow clears it, so
     * every use must fall between those two calls.
     */
    private val binding get() = _binding!!
    private val disposables = CompositeDisposable()

    companion object {
        fun create(context: Context) = CommentDialog(context, 1)
        // Applied with matches, so one alternative must cover the whole trimmed comment:
        // "abababab" is rejected as four repeats of "ab", "12345abc" is rejected because it starts
        // with five digits, and any text with three whitespace characters in a row is rejected.
        private val Pattern = ("(?:^\\d+\$)|" + //不能全部都是数字
                "(?:(\\S+\\s*)\\1{3,})+|" + //有3个以上字符序列（字符串）的重复
                "(?:\\d{5,}.*)|" + //有5个以上数字
                "(?:.*\\s{3,}.*)" //有3个以上空格
                ).toRegex()
    }

    fun showWithIds(bookId: Int, chapterId: Int) {
        this.bookId = bookId
        this.chapterId = chapterId
        show()
    }

    /**
     * Success shows a confirmation and closes the dialog; an Error shows the text built from its
     * code and message and leaves the dialog open with the form re-enabled; any other state is
     * ignored.
     */
    private fun dispatchResult(result: Resource<String>) {
        when (result.state) {
            ResourceState.Success -> {
                ToastUtils.showToast(context, context.getString(R.string.comment_success))
                dismiss()
            }
            is ResourceState.Error -> {
                ToastUtils.showToast(
                        context,
                        context.getErrorMessage(
                                (result.state as ResourceState.Error).code,
                                (result.state as ResourceState.Error).message
                        )
                )
            }
            else -> {
            }
        }
    }

    private fun bindListeners() {
        binding.commentEditClose.clicks()
                .doOnNext { dismiss() }
                .subscribe()
        // Each click reads the current trimmed text; the filter shows a toast and drops the click
        // when the text is under six characters (for example "  hello  " trims to five) or when it
        // matches Pattern.
        binding.commentEditSubmit.clicks()
                .throttleFirst(400, TimeUnit.MICROSECONDS)
                .map { binding.commentEditInput.text.toString().trim() }
                .filter { comment ->
                    if (comment.length < 6) {
                        ToastUtils.showToast(
                                context,
                                context.getString(R.string.message_comment_input)
                        )
                        return@filter false
                    }
                    //正则
                    if(Pattern.matches(comment)) {
                        ToastUtils.showToast(
                                context,
                                context.getString(R.string.message_comment_error_rule)
                        )
                        return@filter false
                    }
                    return@filter true
                }
                .doOnNext {
                    // Both controls stay disabled until a result arrives, which blocks a second
                    // submit while one is pending.
                    binding.commentEditSubmit.isEnabled = false
                    binding.commentEditInput.isEnabled = false
                    viewModel.submitComment(type, bookId, chapterId, it)
                }
                .subscribe()

        // Every edit first writes the current length to the counter; only edits that leave more
        // than 200 characters reach the trimming step.
        binding.commentEditInput.afterTextChangeEvents()
                .doOnNext { binding.commentEditCount.text = it.editable?.length.toString() }
                .filter(OverLimitPredicate)
                .doOnNext {
                    binding.commentEditCount.text = "200"
                    // Deleting the tail fires another change event, which writes the new length of
                    // 200 and stops at the filter; pasting up to 250 characters deletes the range
                    // from 200 to 250.
                    it.editable?.delete(200, it.editable?.length ?: 200)
                }
                .subscribe()
        // The result is observed on the main thread because the handler touches views and shows
        // toasts.
        disposables.add(
                viewModel.observeResult()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            binding.commentEditSubmit.isEnabled = true
                            binding.commentEditInput.isEnabled = true
                        }
                        .subscribe(::dispatchResult)
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogCommentEditBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // With back presses and outside touches ignored, within this class the dialog closes only
        // through the close button or a successful submit.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.clear()
        disposables.dispose()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        binding.commentEditInput.requestFocus()
        AndroidUtils.toggleSoftInput(binding.commentEditInput, true)
    }

    private object OverLimitPredicate : Predicate<TextViewAfterTextChangeEvent> {
        override fun test(event: TextViewAfterTextChangeEvent): Boolean {
            // A null editable counts as length 0, so it never triggers trimming.
            return (event.editable?.length ?: 0) > 200
        }
    }
}

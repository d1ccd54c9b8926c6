/*
 * Bottom-sheet style dialog where the user types text that is submitted as a review for targetId.
 * Submit taps are throttled and trimmed, then handed to the presenter while a progress view
 * replaces the button. The presenter's result stream is observed on the main thread; any result
 * ends the loading state, may show a toast and dismisses the dialog. Detaching from the window
 * clears the presenter, disposes the result subscription and drops the binding.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.book.detail.BookReviewPresenter
import app.book.detail.LambdaConsumer
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.ui.binding.DialogBookTagEditBinding
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.service.ServiceLocator

class BookTagDialog protected constructor(context: Context, private val targetId: Int) : Dialog(context) {

    /**
     * Created on first access, which happens when onViewCreated subscribes, each time through
     * BookTagViewModelFactory with the repository from ServiceLocator.
     */
    private val mViewModel: BookReviewPresenter by lazy(BookTagViewModelFactory)
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var binding: DialogBookTagEditBinding? = null
    /**
     * Valid only between inflation in onCreate and onDetachedFromWindow; any access outside that
     * window throws.
     */
    private val mBinding: DialogBookTagEditBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBookTagEditBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(mBinding.root)
        window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Full width at the bottom with the keyboard always shown and the window resized, so
            // the input and submit button stay above the keyboard.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        onViewCreated()
    }

    /**
     * Binding is set to null after the presenter is cleared, so any later access to mBinding
     * fails.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.clear()
        disposables.dispose()
        binding = null
    }

    private fun onViewCreated() {
        // throttleFirst passes the first tap and drops any others within 400 ms, so a quick double
        // tap submits once.
        mBinding.bookTagEditSubmit.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map { mBinding.bookTagEditInput.text.toString().trim() }
                .doOnNext {
                    mViewModel.submitReview(targetId, it)
                    setSubmitLoading(true)
                }
                .subscribe()

        // Submit is enabled and recoloured only while the input has text, using its raw length
        // before trimming.
        mBinding.bookTagEditInput.afterTextChangeEvents()
                .doOnNext {
                    it.editable?.let { t ->
                        if (t.isNotEmpty()) {
                            mBinding.bookTagEditSubmit.setTextColor(Color.parseColor("#ED5A64"))
                            mBinding.bookTagEditSubmit.isEnabled = true
                        } else {
                            mBinding.bookTagEditSubmit.setTextColor(Color.parseColor("#B8B8B8"))
                            mBinding.bookTagEditSubmit.isEnabled = false
                        }
                    }
                }
                .subscribe()

        mViewModel.observeResult()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LambdaConsumer { @Suppress("UNCHECKED_CAST") dispatchResult(it as Resource<String>) })
                .let(disposables::add)
    }

    /**
     * Every result ends loading and closes the dialog; only Error and Success also show a toast.
     */
    private fun dispatchResult(result: Resource<String>) {
        setSubmitLoading(false)

        val state = result.state
        if (state is ResourceState.Error) {
            ToastUtils.showToast(context, getErrorMessage(context, state.code, state.message))
        } else if (state == ResourceState.Success) {
            ToastUtils.showToast(context, context.getString(R.string.comment_success))
        }

        dismiss()
    }

    private fun setSubmitLoading(loading: Boolean) {
        if (loading) {
            mBinding.bookTagEditSubmit.visibility = View.GONE
            mBinding.submitLoadingProgress.visibility = View.VISIBLE
        } else {
            mBinding.bookTagEditSubmit.visibility = View.VISIBLE
            mBinding.submitLoadingProgress.visibility = View.GONE
        }
    }

    object BookTagViewModelFactory : () -> BookReviewPresenter {
        override fun invoke(): BookReviewPresenter = BookReviewPresenter(
                ServiceLocator.getBookDetailRepository())
    }
}

/*
 * Provides a screen for entering and submitting a reward code. The view is bound and listeners are
 * set in onViewCreated. A submit that passes the length check shows a loading dialog and hands the
 * code to the SearchPresenter, whose result stream drives the dialog and the toasts. The presenter
 * is created lazily when onAttach first touches it and is cleared in onDetach, while view
 * subscriptions last only until onDestroyView.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.util.ToastUtils
import app.bind.LoadingDialog
import app.search.presenter.SearchPresenter
import com.sellano.maojiu.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RewardCodeFragment : Fragment() {

    private lateinit var toolbar: Toolbar
    private lateinit var editText: EditText
    private lateinit var submitButton: Button
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Lazy, so the benefits repository is fetched from ServiceLocator only on first use, which is
     * the search call in onAttach.
     */
    private val viewModel by lazy { SearchPresenter(ServiceLocator.getBenefitsRepository()) }
    /**
     * Holds subscriptions tied to the view; it is cleared rather than disposed, so it can be
     * reused if the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so this call happens before the view subscribes to
        // observeResults.
        viewModel.search()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.reward_code_frag, container, false)

    override fun onDestroyView() {
        // Drops the result subscription before the view goes away, so handleState never touches
        // views that no longer exist.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setListeners()
        subscribeViewModel()
    }

    private fun bindViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        editText = view.findViewById(R.id.reward_code_edit)
        submitButton = view.findViewById(R.id.reward_code_submit)
        // The dialog is rebuilt with each view, and touching outside it does not close it while a
        // submit is pending.
        loadingDialog = LoadingDialog(requireContext())
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    private fun setListeners() {
        toolbar.setNavigationOnClickListener {
            // Back arrow delegates to the activity's back handling and does nothing if the
            // fragment is detached.
            activity?.onBackPressed()
        }

        submitButton.setOnClickListener {
            val text = editText.text.toString()
            // Only codes of 6 to 64 characters are sent.
            if (text.length < 6 || text.length > 64) {
                ToastUtils.showToast(requireContext(), getString(R.string.error_text_reward_code))
            } else {
                // The dialog stays up until handleState sees an Error state.
                loadingDialog.show()
                viewModel.submitCode(text)
            }
        }
    }

    private fun subscribeViewModel() {
        // Results are moved to the main thread because handleState changes views and shows toasts.
        val disposable = viewModel.observeResults()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleState(it) }
                .subscribe()
        disposables.add(disposable)
    }

    private fun handleState(it: Resource<Any>) {
        // Only Idle and Error states are acted on; any other state leaves the screen unchanged.
        when (it.state) {
            is ResourceState.Idle -> {
                // An Idle result keeps or brings back the loading dialog.
                loadingDialog.show()
            }
            is ResourceState.Error -> {
                loadingDialog.dismiss()
                // An Error state with code 200 is handled as success: the input is cleared and a
                // fixed toast is shown, while other codes go through getErrorMessage.
                if (it.state.code == 200) {
                    editText.text.clear()
                    ToastUtils.showToast(requireContext(), "兑换成功")
                } else {
                    ToastUtils.showToast(requireContext(),
                            getErrorMessage(requireContext(), it.state.code, it.state.message))
                }
            }
            else -> {}
        }
    }

    companion object {
        fun newInstance() = RewardCodeFragment()
    }

}

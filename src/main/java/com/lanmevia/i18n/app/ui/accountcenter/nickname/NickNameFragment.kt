/*
 * Lets the user edit a nickname. It builds a MessageViewModel from the user repository, fills the
 * edit box from the user stream, and submits non-blank text when the button is clicked. Results
 * come back as outcome states and are shown as toasts on the main thread. The lifecycle order
 * matters: the view model is created in onCreate, attached in onCreateView, observed and bound in
 * onViewCreated, and cleared along with the disposables in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import app.message.getErrorHint
import app.resource.Outcome as PageState
import app.service.ServiceLocator
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.message2.MessageViewModel

class NickNameFragment : Fragment(), View.OnClickListener {

    private lateinit var mViewModel: MessageViewModel

    private val disposables = CompositeDisposable()

    /**
     * Both views are looked up through requireView on every access, so these properties throw when
     * no view exists.
     */
    private val update_nick_submit_edit: EditText get() = requireView().findViewById(R.id.update_nick_submit_edit)
    private val update_nick_submit: View get() = requireView().findViewById(R.id.update_nick_submit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = MessageViewModel(ServiceLocator.getUserRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewModel.attach()
        return inflater.inflate(R.layout.nick_name_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.clear()
        // Stops the message and user subscriptions added in subscribeToViewModel.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSubmitButton()
        subscribeToViewModel()
    }

    fun subscribeToViewModel() {
        val messageDisposable = mViewModel.observeMessage()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::showMessage)
            .subscribe()

        val userDisposable = mViewModel.observeUser()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each user emission overwrites whatever has been typed into the field.
                update_nick_submit_edit.setText(it.nick)
            }
            .subscribe()

        disposables.addAll(userDisposable, messageDisposable)
    }

    fun bindSubmitButton() {
        update_nick_submit.clicks()
            .map {
                update_nick_submit_edit.text.toString()
            }
            .doOnNext {
                // Blank means empty or whitespace only; for example, "  " shows the hint toast and
                // is then dropped by the filter below.
                if (it.isBlank()) {
                    ToastUtils.showToast(
                        context,
                        getString(R.string.nickname_input_hint)
                    )
                }
            }
            .filter { !it.isBlank() }
            .doOnNext {
                // The text is submitted as typed, without trimming; for example, " Ann" keeps its
                // leading space.
                mViewModel.submitNick(it)
            }
            .subscribe()
    }

    private fun showMessage(state: PageState) {
        // Pending is the branch that reports a successful update and drops focus from the field,
        // Failure shows a hint derived from the state, and any other state is ignored because the
        // when has no else.
        when (state) {
            is PageState.Pending -> {
                ToastUtils.showToast(context, getString(R.string.nickname_updated))
                update_nick_submit_edit.clearFocus()
            }
            is PageState.Failure -> {
                ToastUtils.showToast(
                    context,
                    getErrorHint(requireContext(), state)
                )
            }
        }
    }

    override fun onClick(v: View) {

    }
}

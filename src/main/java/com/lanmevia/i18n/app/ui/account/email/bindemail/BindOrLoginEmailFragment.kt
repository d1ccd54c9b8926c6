/*
 * Drives a two-step email flow for binding an email to an account or logging in with one: the user
 * enters an address, receives a code, then types a four-digit code. The fragment only renders
 * state; sending, verifying and the countdown are done by a BindEmailViewModel scoped to the host
 * activity, whose Rx streams and LiveData the fragment subscribes to. The emailState LiveData
 * chooses which of the two included layouts is shown. codeType comes from the arguments in
 * onAttach, and initViews must run before bindObservers, because the observers use the two binding
 * roots that initViews assigns.
 */
package com.lanmevia.i18n.app.ui.account.email.bindemail

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.message.getErrorMessage
import app.util.ToastUtils
import app.util.UserLoginBroadcast
import app.book.model.Message
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.binding.FragmentBindEmailBinding
import app.ui.binding.InputEmailBinding
import app.ui.binding.VerifyCodeBinding
import app.ui.account.email.switchmap1.BindEmailViewModel
import email.util.isEmail
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.account.email.EmailBaseFragment
import com.lanmevia.i18n.app.ui.account.email.EmailState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.span.TouchableSpan as TextColorClickableSpan

class BindOrLoginEmailFragment : EmailBaseFragment<FragmentBindEmailBinding>() {

    override val pageName: String
        get() = ""

    companion object {

        /**
         * Stores the type string in the arguments bundle so it survives re-creation; onAttach
         * reads it back into codeType. The values compared later are "bind", "login" and
         * "reset_email".
         */
        fun newInstance(type: String): BindOrLoginEmailFragment {
            val fragment = BindOrLoginEmailFragment()
            val args = Bundle()
            args.putString(TYPE_KEY_CODE_TYPE, type)
            fragment.arguments = args
            return fragment
        }

        private const val TYPE_KEY_CODE_TYPE = "type_key_code_type"
    }

    private lateinit var mVerifyCodeRoot: VerifyCodeBinding
    private lateinit var mInputEmailRoot: InputEmailBinding
    /**
     * Set only when the send button accepts a valid address; later used for verification, for
     * resending and in the code page description.
     */
    private var email = ""
    /**
     * Empty when the argument is missing; an empty value takes the non-bind branches in
     * showEmailInput and the default toolbar title.
     */
    private var codeType = ""

    /**
     * Lazy so requireActivity() is called only after the fragment is attached; scoping to the
     * activity lets any other fragment in the same activity share this ViewModel instance.
     */
    private val viewModelLazy: Lazy<BindEmailViewModel> = lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.BindEmailViewModelFactory()).get(BindEmailViewModel::class.java)
    }

    private val mViewModel: BindEmailViewModel
        get() = viewModelLazy.value

    private fun bindObservers() {
        // Each countdown value from the ViewModel updates the resend row on the main thread.
        disposables.add(mViewModel.sendCodeAgain.observeOn(AndroidSchedulers.mainThread()).doOnNext({ time ->
            showCountdown(time)
        }).subscribe())
        mViewModel.emailState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                EmailState.INPUT_EMAIL -> showEmailInput()

                EmailState.VERIFY_CODE -> showVerifyCode()

                else -> {}
            }
        })
        // RxBinding emits the current text on subscribe, so the clear button, send button and
        // border are already correct when the view first appears. Any edit re-enables the send
        // button if the address is valid, undoing the disable from an invalid or 400 result.
        disposables.add(mInputEmailRoot.emailInput.textChanges().doOnNext({ s ->
            val text = s.trim()
            mInputEmailRoot.clearText.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            mInputEmailRoot.sendCodeButton.isEnabled = text.isNotEmpty() && text.isEmail()
            mInputEmailRoot.emailContainer.setBackgroundResource(if (text.isNotEmpty()) R.drawable.bg_email_edit_foucs else R.drawable.bg_email_edit)
            mInputEmailRoot.emailCheck.visibility = View.INVISIBLE
        }).subscribe())

        // Fires when a code was sent. The loading state is reset and a toast is shown every time,
        // but only a false value moves to the code page; a true value leaves the current page as
        // it is.
        disposables.add(mViewModel.bindEmailCode
            .observeOn(AndroidSchedulers.mainThread()).doOnNext({
            mInputEmailRoot.loadingProgress.visibility = View.GONE
            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
            mInputEmailRoot.sendCodeButton.isClickable = true
            ToastUtils.showToast(requireContext(), getString(R.string.email_send_code_success))
            if (!it) {
                mViewModel.setEmailState(EmailState.VERIFY_CODE)
            }
        }).subscribe())
        // Colors are chosen on the raw length while the submitted code is trimmed. With one to
        // three characters the highlight changes; at exactly four the code is submitted once per
        // change. codeType values other than "bind" and "login" submit nothing here.
        disposables.add(mVerifyCodeRoot.pinField.textChanges().doOnNext({ s ->
            val code = s.trim().toString()
            if (s.isEmpty()) {
                mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#F6F6F6")
                mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#000000")
                mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#F6F6F6")
                mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#F6F6F6")
            } else if (s.length < 4) {
                mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#e1e1e1")
                mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#000000")
                mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#F6F6F6")
                mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#F6F6F6")
            } else if (s.length == 4) {
                if (codeType == "bind") {
                    mViewModel.bindEmail(email, code, "bind")
                } else if (codeType == "login") {
                    mViewModel.loginByEmail(email, code)
                }
            }
        }).subscribe())
        // Success closes the activity in both cases; only the login path broadcasts the login and
        // returns RESULT_OK to the caller.
        disposables.add(mViewModel.emailLogin.observeOn(AndroidSchedulers.mainThread()).doOnNext({
            if (codeType == "bind") {
                ToastUtils.showToast(requireContext(), getString(R.string.email_bind_success))
            } else {
                Analytics.pauseTracking()
                UserLoginBroadcast.sendLoginBroadcast(requireContext())
                ToastUtils.showToast(requireContext(), getString(R.string.email_login_success))
                requireActivity().setResult(Activity.RESULT_OK)
            }
            requireActivity().finish()
        }).subscribe())
        // Errors from the ViewModel are routed by the page currently shown, see handleSendResult.
        disposables.add(mViewModel.message.observeOn(AndroidSchedulers.mainThread()).doOnNext({
            handleSendResult(it)
        }).subscribe())
    }

    /**
     * Starts on the email page with the code page hidden, which showEmailInput checks to skip its
     * slide animation on first display.
     */
    private fun initViews() {
        mInputEmailRoot = binding.inputMail
        mVerifyCodeRoot = binding.verifyCode
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.title = when (codeType) {
            "reset_email" -> getString(R.string.email_change_email)
            else -> getString(R.string.account_email_to_connect)
        }
        // Tapping outside the field removes focus from the email input.
        mInputEmailRoot.root.setOnClickListener {
            mInputEmailRoot.emailInput.clearFocus()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBindEmailBinding {
        return FragmentBindEmailBinding.inflate(inflater, container, false)
    }

    /**
     * A positive time locks the resend link and shows the remaining seconds, e.g. 45 formats the
     * string with 45 and greys the link. At zero or below the link is enabled, and the label is
     * pre-filled with 60 before it is hidden.
     */
    private fun showCountdown(time: Long) {
        if (time > 0) {
            mVerifyCodeRoot.emailCodeAgain.isEnabled = false
            mVerifyCodeRoot.emailCodeAgainTime.visibility = View.VISIBLE
            val text = String.format(getString(R.string.email_sending_code_again_time), time)
            mVerifyCodeRoot.emailCodeAgainTime.text = text
            updateResendText(false)
        } else {
            mVerifyCodeRoot.emailCodeAgain.isEnabled = true
            val text = String.format(getString(R.string.email_sending_code_again_time), 60L)
            mVerifyCodeRoot.emailCodeAgainTime.text = text
            mVerifyCodeRoot.emailCodeAgainTime.visibility = View.GONE
            updateResendText(true)
        }
    }

    // The last four characters of the resend text act as the clickable link
    private fun updateResendText(isActive: Boolean) {
        // Example: a 20-character string gets the span on indices 16 to 20. The whole text is
        // rebuilt on each call so only one span exists; LinkMovementMethod is needed for the span
        // to receive clicks, and a click resends with the third argument true.
        val text = getString(R.string.email_sending_code_again)
        val spannable = SpannableStringBuilder(text)
        val color = if (isActive) Color.parseColor("#EB5567") else Color.parseColor("#999999")
        spannable.setSpan(object : TextColorClickableSpan(color, color, true) {
            override fun onClick(widget: View) {
                mViewModel.sendCode(email, codeType, true)
            }
        }, text.length - 4, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mVerifyCodeRoot.emailCodeAgain.movementMethod = LinkMovementMethod.getInstance()
        mVerifyCodeRoot.emailCodeAgain.text = spannable
    }

    private fun showEmailInput() {
        // Animates only when returning from the code page; on first display the root is already
        // visible.
        if (mInputEmailRoot.root.visibility == View.GONE) {
            slideInFromLeft(mInputEmailRoot.root)
            slideOutToRight(mVerifyCodeRoot.root)
        }
        mInputEmailRoot.emailInput.requestFocus()

        if (codeType == "bind") {
            mInputEmailRoot.bindEmailTitle.text = getString(R.string.email_enter_your_email_bind)
            mInputEmailRoot.bindEmailDes.text = getString(R.string.email_enter_your_email_des)
            mInputEmailRoot.emailInput.hint = getString(R.string.email_enter_email)
        } else {
            mInputEmailRoot.bindEmailTitle.text = getString(R.string.email_enter_your_email_login)
            mInputEmailRoot.bindEmailDes.text = getString(R.string.email_enter_your_email_des_login)
            mInputEmailRoot.emailInput.hint = getString(R.string.email_enter_email_login)
        }

        // The clear button's visibility is managed by the text observer; this only empties the
        // field.
        mInputEmailRoot.clearText.setOnClickListener {
            mInputEmailRoot.emailInput.text?.clear()
        }

        // Re-evaluated here because returning from the code page does not produce a text change.
        val emailText = mInputEmailRoot.emailInput.text?.toString()?.trim() ?: ""
        mInputEmailRoot.sendCodeButton.isEnabled = emailText.isNotEmpty() && emailText.isEmail()
        mInputEmailRoot.loadingProgress.visibility = View.GONE
        mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
        mInputEmailRoot.sendCodeButton.isClickable = true
        mInputEmailRoot.sendCodeButton.setOnClickListener {
            val input = mInputEmailRoot.emailInput.text?.toString()?.trim() ?: ""
            // Validated again on click; a valid address is saved and the button made unclickable
            // until a sent or error result resets it. Otherwise the inline error is shown and the
            // button disabled until the text changes.
            if (input.isEmail()) {
                email = input
                mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                mInputEmailRoot.sendCodeButton.isClickable = false
                mViewModel.sendCode(email, codeType)
            } else {
                mInputEmailRoot.emailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                mInputEmailRoot.emailCheck.text = getString(R.string.email_bind_email_invalid)
                mInputEmailRoot.emailCheck.visibility = View.VISIBLE
                mInputEmailRoot.sendCodeButton.isEnabled = false
            }
        }
    }

    private fun showVerifyCode() {
        slideInFromRight(mVerifyCodeRoot.root)
        slideOutToLeft(mInputEmailRoot.root)
        mVerifyCodeRoot.pinField.requestFocus()
        // Clearing the field triggers the pin observer with empty text, so a new code starts from
        // the default colors.
        mVerifyCodeRoot.pinField.text?.clear()
        mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#F6F6F6")
        mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#000000")
        mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#F6F6F6")
        mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#F6F6F6")
        mVerifyCodeRoot.verifyCodeDes.text = getString(R.string.email_verify_code_des, email)
        mVerifyCodeRoot.emailCodeAgain.setHighlightColor(Color.parseColor("#00000000"))
        // A null from canResend is treated as allowed, drawing the link in its active color.
        updateResendText(mViewModel.canResend(email) ?: true)
    }

    private fun handleSendResult(message: Message) {
        // The same message stream serves both pages. On the email page a 400 code becomes an
        // inline error under the field and disables sending, while other codes only toast. On the
        // code page the pin field switches to the error colors and the text is toasted.
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> {
                mInputEmailRoot.loadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                val errorMessage = getErrorMessage(requireContext(), message.code, message.desc)
                if (message.code == 400) {
                    mInputEmailRoot.emailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    mInputEmailRoot.emailCheck.text = errorMessage
                    mInputEmailRoot.emailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.sendCodeButton.isEnabled = false
                } else {
                    ToastUtils.showToast(requireContext(), errorMessage)
                }
            }
            EmailState.VERIFY_CODE -> {
                mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#E65751")
                mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#E65751")
                mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#FFF8F9")
                mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#FFF8F9")
                val hint = getErrorMessage(requireContext(), message.code, message.desc)
                ToastUtils.showToast(requireContext(), hint)
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here rather than in onCreate so codeType is set before onViewCreated builds the
        // views.
        arguments?.let {
            codeType = it.getString(TYPE_KEY_CODE_TYPE) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindObservers reads the lateinit bindings that initViews assigns, and
        // would throw if run first.
        initViews()
        bindObservers()
    }
}

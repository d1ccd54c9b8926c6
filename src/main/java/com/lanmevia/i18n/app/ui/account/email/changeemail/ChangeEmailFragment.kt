/*
 * Drives a two-step screen for changing the account email: an input panel where the user retypes
 * the current address and enters a new one, then a code panel where a 4-character code confirms
 * the change. The Fragment shares an activity-scoped VerifyEmailViewModel, and its emailState
 * LiveData decides which panel is set up. Rx streams from the ViewModel feed the user profile, the
 * resend countdown, send results, errors and the final verification back into the views.
 * Text-change streams on the inputs keep the send button's enabled state and the error labels in
 * step with what is typed. initViews must run before observeViewModel, because the observers read
 * the lateinit panel bindings.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.book.model.Message
import app.book.model.UserProfile
import app.message.getErrorMessage
import app.util.ToastUtils
import com.jakewharton.rxbinding3.widget.textChanges
import com.sellano.maojiu.app.R
import app.ui.binding.FragmentChangeEmailBinding
import app.ui.binding.InputMailBinding
import app.ui.binding.VerifyCodeBinding
import app.ui.account.email.switchmap2.VerifyEmailViewModel
import com.lanmevia.i18n.app.ui.account.email.EmailBaseFragment
import com.lanmevia.i18n.app.ui.account.email.EmailState
import email.util.emailPrefix
import email.util.emailSuffix
import email.util.isEmail
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.span.TouchableSpan as ColorClickableSpan

/**
 * 修改邮箱页面
 * 支持原有邮箱校验和新邮箱输入
 */
class ChangeEmailFragment : EmailBaseFragment<FragmentChangeEmailBinding>() {

    /**
     * Assigned in initViews; any access before onViewCreated would throw for an uninitialized
     * lateinit.
     */
    private lateinit var mInputEmailRoot: InputMailBinding
    private lateinit var mVerifyCodeRoot: VerifyCodeBinding

    /**
     * Scoped to the activity, so the same instance, with its emailState, is shared by every
     * fragment of that activity that asks for this class.
     */
    private val mViewModel: VerifyEmailViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            VerifyEmailViewModel.VerifyEmailViewModelFactory()
        ).get(VerifyEmailViewModel::class.java)
    }

    // 新邮箱地址
    private var mNewEmail = ""
    // 原有邮箱地址（完整）
    private var mCurrentEmail = ""
    // 原有邮箱前缀（用于校验）
    private var mFormattedEmail = ""
    /**
     * Passed as the code type to every sendCode and bindEmail call.
     */
    private var mCodeType = "reset_email"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeEmailBinding {
        return FragmentChangeEmailBinding.inflate(inflater, container, false)
    }

    /**
     * If arguments exist but have no "type_key_code_type", mCodeType becomes an empty string; the
     * default is kept only when arguments is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mCodeType = it.getString("type_key_code_type") ?: ""
        }
    }

    /**
     * Order matters: initViews assigns the lateinit panel bindings that observeViewModel reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    /**
     * Starts with the input panel shown and the code panel hidden; emailState later moves between
     * them.
     */
    fun initViews() {
        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot

        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE

        // 初始化工具栏
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(it: UserProfile) {
        // The full address is kept for the "same as current" check, and only the prefix for the
        // retype check, because the user types just the part before the shown suffix.
        mCurrentEmail = it.email
        mFormattedEmail = it.email.emailPrefix()

        // The suffix is shown beside the current-email input, so the user's typed text is compared
        // only against emailPrefix().
        mInputEmailRoot.emailSuffix.text = it.email.emailSuffix()
    }

    /**
     * 更新倒计时显示
     */
    private fun updateCountdown(second: Long) {
        // Any positive value locks the resend link, for example 5 shows the format string filled
        // with 5. Zero or a negative value unlocks it and resets the hidden label's text to 60.
        if (second > 0) {
            mVerifyCodeRoot.emailCodeAgain.isEnabled = false
            mVerifyCodeRoot.emailCodeAgainTime.visibility = View.VISIBLE
            mVerifyCodeRoot.emailCodeAgainTime.text =
                String.format(getString(R.string.email_sending_code_again_time), second)
            updateResendLink(false)
        } else {
            mVerifyCodeRoot.emailCodeAgain.isEnabled = true
            mVerifyCodeRoot.emailCodeAgainTime.text =
                String.format(getString(R.string.email_sending_code_again_time), 60L)
            mVerifyCodeRoot.emailCodeAgainTime.visibility = View.GONE
            updateResendLink(true)
        }
    }

    /**
     * 更新重新获取验证码链接样式
     */
    fun updateResendLink(enabled: Boolean) {
        // Rebuilds the whole spannable on each call, so the colour and click handler always match
        // the latest enabled flag.
        val resendTxt = getString(R.string.email_sending_code_again)
        val str = SpannableStringBuilder(resendTxt)
        val color = if (enabled) {
            Color.parseColor("#EB5567")
        } else {
            Color.parseColor("#999999")
        }
        // The click span is attached even when disabled. Only the colour differs, and the same
        // TextView's isEnabled is set separately in updateCountdown. The third argument true asks
        // sendCode to treat this call as a resend.
        str.setSpan(object : ColorClickableSpan(color, color, true) {
            override fun onClick(view: View) {
                mViewModel.sendCode(mNewEmail, mCodeType, true)
            }
        }, resendTxt.length - 4, resendTxt.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not forward taps to the clickable span.
        mVerifyCodeRoot.emailCodeAgain.movementMethod = LinkMovementMethod.getInstance()
        mVerifyCodeRoot.emailCodeAgain.text = str
    }

    /**
     * 设置输入页面监听器
     */
    private fun setupInputListeners() {
        // Runs each time emailState becomes INPUT_EMAIL. The slide-in animation plays only when
        // returning from the code panel, when the input panel is GONE, not on first entry.
        if (mInputEmailRoot.root.visibility == View.GONE) {
            slideInFromLeft(mInputEmailRoot.root)
            slideInFromRight(mVerifyCodeRoot.root)
        }

        mInputEmailRoot.currentEmailInput.requestFocus()
        mInputEmailRoot.sendCodeButton.isClickable = true
        // Recomputes the button state on re-entry. It is enabled only with no error label VISIBLE,
        // a new email that passes isEmail(), and a non-empty current-email field.
        mInputEmailRoot.sendCodeButton.isEnabled = !hasErrorVisible()
                && !mInputEmailRoot.newEmailInput.text?.trim().isNullOrEmpty()
                && mInputEmailRoot.newEmailInput.text?.trim()?.let { it.isEmail() } == true
                && !mInputEmailRoot.currentEmailInput.text?.trim().toString().isNullOrEmpty()
        // Clears any loading state left over from an earlier send.
        mInputEmailRoot.loadingProgress.visibility = View.GONE
        mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)

        // 原邮箱失去焦点校验
        mInputEmailRoot.currentEmailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = mInputEmailRoot.currentEmailInput.text?.trim().toString().trim()
                if (email != mFormattedEmail) {
                    mInputEmailRoot.editCurrentEmailCheck.text =
                        getString(R.string.email_enter_current_error)
                    mInputEmailRoot.editCurrentEmailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.currentEmailInput.setBackgroundResource(R.drawable.bg_email_edit_current_error)
                    mInputEmailRoot.sendCodeButton.isEnabled = false
                }
            }
        }

        // 新邮箱失去焦点校验
        mInputEmailRoot.newEmailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = mInputEmailRoot.newEmailInput.text?.trim().toString().trim()
                if (!email.isEmail()) {
                    mInputEmailRoot.editEmailCheck.text =
                        getString(R.string.email_bind_email_invalid)
                    mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    mInputEmailRoot.sendCodeButton.isEnabled = false
                }
            }
        }

        // 清除新邮箱输入
        mInputEmailRoot.clearTextTwo.setOnClickListener {
            mInputEmailRoot.newEmailInput.text?.clear()
        }

        // 点击空白区域清除新邮箱焦点
        mInputEmailRoot.root.setOnClickListener {
            mInputEmailRoot.newEmailInput.clearFocus()
        }

        // 发送验证码按钮
        mInputEmailRoot.sendCodeButton.setOnClickListener {
            // Checks again on click, because focus may not have left the field. The trimmed text
            // must equal the stored prefix exactly, including case.
            val currentEmail = mInputEmailRoot.currentEmailInput.text?.trim().toString().trim()
            if (currentEmail != mFormattedEmail) {
                mInputEmailRoot.editCurrentEmailCheck.text =
                    getString(R.string.email_enter_current_error)
                mInputEmailRoot.editCurrentEmailCheck.visibility = View.VISIBLE
                mInputEmailRoot.currentEmailInput.setBackgroundResource(R.drawable.bg_email_edit_current_error)
                mInputEmailRoot.sendCodeButton.isEnabled = false
                return@setOnClickListener
            }

            val newEmail = mInputEmailRoot.newEmailInput.text?.trim().toString().trim()
            if (newEmail.isEmail()) {
                // Compared with the full stored address as a plain, case-sensitive string match.
                if (newEmail == mCurrentEmail) {
                    mInputEmailRoot.editEmailCheck.text =
                        getString(R.string.email_enter_same_new)
                    mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    mInputEmailRoot.sendCodeButton.isEnabled = false
                    return@setOnClickListener
                }

                // mNewEmail is saved before sending because the code panel, the resend link and
                // bindEmail all read it later.
                mNewEmail = newEmail
                mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                // Making the button unclickable, while it stays enabled, blocks double sends. The
                // success or error handler restores clickability.
                mInputEmailRoot.sendCodeButton.isClickable = false
                mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                mViewModel.sendCode(mNewEmail, mCodeType)
            } else {
                mInputEmailRoot.editEmailCheck.text =
                    getString(R.string.email_bind_email_invalid)
                mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                mInputEmailRoot.sendCodeButton.isEnabled = false
            }
        }
    }

    /**
     * 显示验证码页面
     */
    private fun showVerifyCode() {
        // Hands both panels to the base class slide helpers, then resets the pin field to its
        // neutral palette and clears any earlier code.
        slideOutToLeft(mVerifyCodeRoot.root)
        slideOutToRight(mInputEmailRoot.root)

        mVerifyCodeRoot.pinField.requestFocus()
        mVerifyCodeRoot.pinField.text?.clear()
        mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#F6F6F6")
        mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#000000")
        mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#F6F6F6")
        mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#F6F6F6")
        mVerifyCodeRoot.verifyCodeDes.text =
            getString(R.string.email_verify_code_des, mNewEmail)
        mVerifyCodeRoot.emailCodeAgain.highlightColor = Color.parseColor("#00000000")

        // A null result from canResend counts as resendable; only an explicit false shows the link
        // in its disabled colour.
        updateResendLink(mViewModel.canResend(mNewEmail) != false)
    }

    /**
     * 处理发送或校验验证码的错误
     */
    private fun handleSendCodeResponse(it: Message) {
        // The same message stream serves both steps, so the current state decides where the error
        // appears.
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> {
                mInputEmailRoot.loadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                val message = getErrorMessage(requireContext(), it.code, it.desc)
                // A 400 response is shown inline under the new-email field and disables the
                // button. Any other code goes to a toast, and the user can retry at once.
                if (it.code == 400) {
                    mInputEmailRoot.editEmailCheck.text = message
                    mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    mInputEmailRoot.sendCodeButton.isEnabled = false
                } else {
                    ToastUtils.showToast(requireContext(), message)
                }
            }

            EmailState.VERIFY_CODE -> {
                // Switches the pin field to its error palette. The next text change in the pin
                // field restores a neutral palette.
                mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#E65751")
                mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#E65751")
                mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#FFF8F9")
                mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#FFF8F9")
                val message = getErrorMessage(requireContext(), it.code, it.desc)
                ToastUtils.showToast(requireContext(), message)
            }

            else -> {}
        }
    }

    /**
     * 观察 ViewModel 数据变化
     */
    fun observeViewModel() {
        // 获取用户信息
        val userInfo = mViewModel.user
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bindUserInfo(it) }
            .subscribe()
        // Subscriptions are collected in the base class's disposables container.
        disposables.add(userInfo)

        // 倒计时监听
        val countDownTime = mViewModel.sendCodeAgain
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateCountdown(it) }
            .subscribe()
        // Each emitted value is the number of seconds left, and updateCountdown treats values of
        // zero or below as finished.
        disposables.add(countDownTime)

        // 原邮箱输入变化
        val currentEmailChanges = mInputEmailRoot.currentEmailInput.textChanges()
            .doOnNext { email ->
                mInputEmailRoot.emailSuffix.setBackgroundResource(
                    if (email.trim().isNotEmpty()) R.drawable.bg_email_edit_focus_suffix else R.drawable.bg_email_edit_suffix
                )
                // Hiding the current-email error first, as INVISIBLE, means hasErrorVisible()
                // below only reflects the new-email label. RxBinding emits the current text on
                // subscribe, so this runs once at setup.
                mInputEmailRoot.currentEmailInput.setBackgroundResource(
                    if (email.trim().isNotEmpty()) R.drawable.bg_email_edit_foucs_current else R.drawable.bg_email_edit_current
                )
                mInputEmailRoot.editCurrentEmailCheck.visibility = View.INVISIBLE
                // Uses the text from the emission for the current email, but reads the new email
                // straight from the view.
                mInputEmailRoot.sendCodeButton.isEnabled = !hasErrorVisible()
                        && email.trim().isNotEmpty()
                        && !mInputEmailRoot.newEmailInput.text?.trim().isNullOrEmpty()
                        && mInputEmailRoot.newEmailInput.text?.trim()?.let { it.isEmail() } == true
            }.subscribe()
        disposables.add(currentEmailChanges)

        // 新邮箱输入变化
        val newEmailChanges = mInputEmailRoot.newEmailInput.textChanges()
            .doOnNext { email ->
                mInputEmailRoot.clearTextTwo.visibility =
                    if (email.isNotEmpty()) View.VISIBLE else View.GONE
                // Typing in the new-email field clears its error label and restores the normal
                // background before the button state is recomputed.
                mInputEmailRoot.editEmailCheck.visibility = View.INVISIBLE
                mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                // Unlike the other checks, this one does not trim the emitted text, so leading or
                // trailing spaces can make isEmail() fail here.
                mInputEmailRoot.sendCodeButton.isEnabled = !hasErrorVisible()
                        && email.isNotEmpty()
                        && email.isEmail()
                        && mInputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
            }.subscribe()
        disposables.add(newEmailChanges)

        // 发验证码成功
        val sendCodeSuc = mViewModel.bindEmailCode
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Restores the input panel from its loading state whether the send came from the
                // input panel or from the resend link.
                val originEmail = mInputEmailRoot.currentEmailInput.text?.trim().toString()
                mInputEmailRoot.loadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                mInputEmailRoot.emailSuffix.setBackgroundResource(
                    if (originEmail.isNotEmpty()) R.drawable.bg_email_edit_focus_suffix else R.drawable.bg_email_edit_suffix
                )
                mInputEmailRoot.currentEmailInput.setBackgroundResource(
                    if (originEmail.isNotEmpty()) R.drawable.bg_email_edit_foucs_current else R.drawable.bg_email_edit_current
                )

                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.email_send_code_success)
                )

                // Only a false value moves to the code panel. A true value leaves the state as it
                // is, though the success toast still shows.
                if (!it) {
                    mViewModel.setEmailState(EmailState.VERIFY_CODE)
                }
            }.subscribe()
        disposables.add(sendCodeSuc)

        // 状态变化监听
        mViewModel.emailState.observe(viewLifecycleOwner) {
            when (it) {
                EmailState.INPUT_EMAIL -> setupInputListeners()
                EmailState.VERIFY_CODE -> showVerifyCode()
                else -> {}
            }
        }

        // 请求错误
        val sendCodeResponse = mViewModel.message
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleSendCodeResponse(it) }
            .subscribe()
        disposables.add(sendCodeResponse)

        // 验证码输入
        val codeInput = mVerifyCodeRoot.pinField.textChanges()
            .doOnNext {
                // Fewer than four characters only restyles the field. Reaching exactly four
                // characters submits the code. Longer input matches no branch and does nothing.
                when {
                    it.isNullOrEmpty() -> {
                        mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#F6F6F6")
                        mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#000000")
                        mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#F6F6F6")
                        mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#F6F6F6")
                    }

                    it.length < 4 -> {
                        mVerifyCodeRoot.pinField.highlightPaintColor = Color.parseColor("#e1e1e1")
                        mVerifyCodeRoot.pinField.textPaintColor = Color.parseColor("#000000")
                        mVerifyCodeRoot.pinField.fieldColor = Color.parseColor("#F6F6F6")
                        mVerifyCodeRoot.pinField.fieldBgColor = Color.parseColor("#F6F6F6")
                    }

                    // The trimmed code and the saved mNewEmail go to bindEmail, and its result
                    // arrives on verifyEmailCode or, on failure, on message.
                    it.length == 4 -> {
                        // 验证码输入完成，调用验证接口
                        mViewModel.bindEmail(mNewEmail, it.toString().trim(), mCodeType)
                    }
                }
            }.subscribe()
        disposables.add(codeInput)

        // 验证验证码响应
        val verifyCodeResponse = mViewModel.verifyEmailCode
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // 修改邮箱成功，关闭页面
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.email_change_success)
                )
                // A successful verification ends the whole host activity, not just this fragment.
                requireActivity().finish()
            }
            .subscribe()
        disposables.add(verifyCodeResponse)
    }

    /**
     * Counts only labels that are VISIBLE. The text-change handlers hide labels as INVISIBLE, so
     * they stop counting once the user edits a field.
     */
    fun hasErrorVisible(): Boolean {
        return mInputEmailRoot.editCurrentEmailCheck.visibility == View.VISIBLE
                || mInputEmailRoot.editEmailCheck.visibility == View.VISIBLE
    }

    override val pageName: String get() = ""
}

/*
 * Hosts the email bind-or-login screen. start launches it with a "bind" type extra, and onCreate
 * reads that type, defaulting to "bind". It then gets the activity-scoped BindEmailViewModel
 * through its factory and lays BindOrLoginEmailFragment over the whole content area. The back key
 * goes through the view model's emailState, so only the email-input step closes the screen.
 */
package app.ui.account.email.switchmap1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.ui.account.email.EmailState
import com.lanmevia.i18n.app.ui.account.email.bindemail.BindOrLoginEmailFragment

/**
 * 绑定邮箱页面
 */
class BindEmailActivity : BaseActivity() {
    lateinit var mViewModel: BindEmailViewModel
    private var emailType: String = "bind"

    override fun onBackPressed() {
        // From any other step, and also for a null state, back returns to email input instead of
        // finishing.
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> {
                super.onBackPressed()
            }
            else -> {
                mViewModel.setEmailState(EmailState.INPUT_EMAIL)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BindEmailActivity::class.java)
            intent.putExtra("type_key_code_type", "bind")
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, BindEmailViewModel.BindEmailViewModelFactory()).get(BindEmailViewModel::class.java)
        emailType = intent.getStringExtra("type_key_code_type") ?: "bind"
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, BindOrLoginEmailFragment.newInstance(emailType))
            .commit()
    }
}

/*
 * Shows the user's linked social accounts in a list and lets them link new ones or unlink existing
 * ones. BindPresenter is initialised in onAttach and cleared in onDetach, and onViewCreated
 * subscribes to its three streams. Account data flows through setupBindMessage into
 * updateBindData, which rebuilds the rows. Tapping an unlinked row starts a login whose result
 * arrives either through onActivityResult via ActivityResultHelper or as a local broadcast that
 * calls bindAccount. Tapping a linked row opens BindDialog, and its confirmation reaches
 * checkAndBind, which may unbind. Bind and unbind progress share one LoadingDialog.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.BindAccount
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import com.evbetor.wechat.WechatLogin
import app.base2.BaseBindingFragment
import com.sellano.maojiu.app.R
import app.ui.binding.BindFragBinding
import app.bind.BindDialog
import app.bind.BindModel
import app.bind.BindPresenter
import app.bind.LoadingDialog
import app.auth.ActivityResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.dimen.DimenUtil.dp
import com.chad.library.adapter.base.entity.MultiItemEntity

class BindFragment : BaseBindingFragment<BindFragBinding>(),
    ActivityResultHelper.Callback {

    /**
     * Created on first access, which is the init() call in onAttach.
     */
    private val viewModel: BindPresenter by lazy { BindPresenter(ServiceLocator.userRepository) }

    private val adapter: BindAdapter by lazy { BindAdapter() }

    /**
     * Read by the same index as loginIcons; updateBindData reads indices 0, 1, 2 and 5, so the
     * string array needs at least six entries.
     */
    private val loginTypes: Array<String> by lazy {
        requireContext().resources.getStringArray(R.array.bind_login_type_name)
    }

    private val loginIcons = arrayOf(R.drawable.ic_hrxs_me_facebook, R.drawable.ic_hrxs_me_google, R.drawable.ic_hrxs_me_line,
        R.drawable.ic_hrxs_me_twitter, R.drawable.ic_hrxs_me_weixin, R.drawable.ic_hrxs_me_apple)

    private var loginHelper: ActivityResultHelper? = null
    private var bindData: BindAccount? = null
    /**
     * Keyed by site id. The map keeps insertion order, and that order sets the row order in
     * updateBindData.
     */
    private val bindItems = mutableMapOf<String, BindModel>()
    private var loadingDialog: LoadingDialog? = null
    private lateinit var stateHelper: StatusHelper

    override val pageName: String get() = ""

    /**
     * Each stream is observed on the main thread because its handlers touch views and the shared
     * loading dialog.
     */
    private fun subscribeViewModel() {
        viewModel.observeBindAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setupBindMessage)
            .also {
                disposables.add(it)
            }

        viewModel.observeUnbindPlatform()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showUnbindResult(it)
            }
            .subscribe()
            .also {
                disposables.add(it)
            }

        viewModel.observeBindPlatform()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showBindResult(it)
            }
            .subscribe()
            .also {
                disposables.add(it)
            }
    }

    private fun initViews() {
        // An 8dp grey strip added as a list header, above every row.
        val spaceLine = View(requireContext()).also {
            it.setBackgroundColor(Color.parseColor("#F8F8F8"))
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8.dp())
        }
        adapter.addHeaderView(spaceLine)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.bindList.layoutManager = linearLayoutManager
        binding.bindList.adapter = adapter

        loadingDialog = LoadingDialog(requireContext())

        // 初始化 StateHelper
        stateHelper = StatusHelper(binding.statusLayout)
        // The lambda reruns viewModel.init(), so retrying from the error state reloads the account
        // data.
        stateHelper.showDefaultError(getString(R.string.state_error)
        ) {
            viewModel.init()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BindFragBinding.inflate(inflater, container, false)

    private fun setupItemClick() {
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position] is BindAdapter.BindItem) {
                val item = (adapter.data[position] as BindAdapter.BindItem).bindModel
                // A linked row asks for confirmation before unlinking; an unlinked row goes
                // straight to login.
                if (item.bind) {
                    val bindDialog = BindDialog.create()
                    bindDialog.setListener(object : BindDialog.OnConfirmListener {
                        override fun onConfirm(selected: String) {
                            checkAndBind(selected)
                        }
                    })
                    bindDialog.setSnsAccount(item.snsId, item.sns)
                    bindDialog.show(childFragmentManager, "BindDialog")
                } else {
                    startSnsLogin(item.snsId)
                }
            }
        }
    }

    private fun startSnsLogin(snsId: String) {
        // The loading dialog stays up until a bind result arrives or handleLoginResult sees a
        // non-OK result and dismisses it.
        showDialog(getString(R.string.bind_loading), true)
        when(snsId) {
            "facebook" -> {
                loginHelper?.attachFragment(this)
            }
            "wx_gzh" -> {
                startActivity(WechatLogin.createIntent(requireContext()))
            }
            "line" -> {
                // Request code 5 goes to the helper; results come back through onActivityResult
                // below.
                loginHelper?.attachFragmentForResult(this, 5)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets ActivityResultHelper complete flows started with attachFragment or
        // attachFragmentForResult.
        loginHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Turns the boolean RESULT extra into RESULT_OK or RESULT_CANCELED and always uses
     * LOGIN_REQUEST_CODE, so broadcast results take the same path as activity results.
     */
    inner class LoginResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getBooleanExtra(RESULT, false)
            handleLoginResult(LOGIN_REQUEST_CODE, if (result) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        }
    }

    /**
     * Only RESULT_OK with LOGIN_REQUEST_CODE calls bindAccount, and a missing code extra becomes
     * an empty string. OK with any other request code does nothing. Any non-OK result dismisses
     * the loading dialog.
     */
    private fun handleLoginResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                LOGIN_REQUEST_CODE -> {
                    val loginCode = data.getStringExtra(KEY_LOGIN_CODE_VALUE) ?: ""
                    viewModel.bindAccount(loginCode)
                }
                else -> {

                }
            }
        } else {
            loadingDialog?.dismiss()
        }
    }

    private var resultReceiver: LoginResultReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultReceiver = LoginResultReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION)
        // Registered with LocalBroadcastManager, so only in-process broadcasts with action ACTION
        // reach the receiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(resultReceiver!!, intentFilter)

        // The application context keeps the helper from holding the activity; this fragment is
        // passed as its callback.
        loginHelper = ActivityResultHelper(requireContext().applicationContext, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (resultReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(resultReceiver!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupItemClick()
        subscribeViewModel()
    }

    /**
     * Success rebuilds the rows before showing content. Error shows the network error view, and
     * Idle or other states leave the status layout unchanged.
     */
    private fun setupBindMessage(it: ComponentResource<BindAccount>) {
        when (it.state) {
            ResourceState.Idle -> {
            }
            ResourceState.Success -> {
                updateBindData(it.data)
                stateHelper.showContent()
            }
            is ResourceState.Error -> {
                stateHelper.showNetworkError()
            }
            else -> {}
        }
    }

    /**
     * Idle means in progress and shows a spinner. Success and Error show text without progress,
     * with an auto-dismiss delay of 1000 ms.
     */
    private fun showBindResult(resource: ComponentResource<String>) {
        when (resource.state) {
            ResourceState.Idle -> {
                showDialog(getString(R.string.bind_loading), true)
            }
            ResourceState.Success -> {
                showDialog(getString(R.string.bind_success), false, autoDismissDelay = 1000L)
            }
            is ResourceState.Error -> {
                showDialog(
                    getErrorMessage(requireContext(), resource.state.code, resource.state.message),
                    false,
                    autoDismissDelay = 1000L
                )
            }
            else -> {}
        }
    }

    /**
     * configure runs before show so the reused dialog shows the new message and progress mode.
     */
    private fun showDialog(msg: String, showProgress: Boolean, autoDismissDelay: Long = 0L) {
        loadingDialog?.configure(msg, showProgress, autoDismissDelay)
        loadingDialog?.show()
    }

    private fun showUnbindResult(resource: ComponentResource<String>) {
        when (resource.state) {
            ResourceState.Idle -> {
                showDialog(getString(R.string.bind_cancel_loading), true)
            }
            ResourceState.Success -> {
                showDialog(getString(R.string.bind_cancel_success), false, autoDismissDelay = 1000L)
            }
            is ResourceState.Error -> {
                showDialog(
                    getErrorMessage(requireContext(), resource.state.code, resource.state.message),
                    false,
                    autoDismissDelay = 1000L
                )
            }
            else -> {}
        }
    }

    /**
     * Example: accounts [line/"A", apple/"B"] give rows Facebook (unlinked), Google (unlinked),
     * title, Line (linked, "A"), Apple (linked, "B").
     */
    private fun updateBindData(bindAccount: BindAccount?) {
        bindData = bindAccount
        // Clearing first means rows from earlier data don't survive a refresh.
        bindItems.clear()
        bindItems[SNS_ID_FACEBOOK] = BindModel(loginIcons[0], loginTypes[0], SNS_ID_FACEBOOK, "", false)
        bindItems[SNS_ID_GOOGLE] = BindModel(loginIcons[1], loginTypes[1], SNS_ID_GOOGLE, "", false)
        bindItems[SNS_ID_LINE] = BindModel(loginIcons[2], loginTypes[2], SNS_ID_LINE, "", false)

        bindData?.accounts?.forEach {
            when {
                // Facebook, Google and Line are updated in place. The icon and name are kept, and
                // the nick and the linked flag are set.
                bindItems.keys.contains(it.site) -> {
                    bindItems[it.site]?.let { bindModel ->
                        bindItems[it.site] = BindModel(bindModel.iconRes, bindModel.sns, bindModel.snsId, it.nick, true)
                    }
                }
                // An Apple row exists only when an apple account is present. Being added last, it
                // comes after Line.
                it.site == SNS_ID_APPLE -> {
                    bindItems[SNS_ID_APPLE] = BindModel(loginIcons[5], loginTypes[5], SNS_ID_APPLE, it.nick, true)
                }
                it.site == SNS_ID_GOOGLE -> {
                }
            }
        }

        val items = mutableListOf<MultiItemEntity>()
        items.addAll(bindItems.values.map { BindAdapter.BindItem(it) }.toList())
        // Index 2 is valid because the three default rows always exist; the title sits after the
        // Facebook and Google rows.
        items.add(2, BindAdapter.TitleItem())
        adapter.setNewData(items)
    }

    /**
     * With one account, unlinking is refused. With two accounts where one is apple, only the apple
     * account may be unlinked: for [apple, line] with selected "line" the hint is shown and the
     * return leaves the method, while selected "apple" unlinks. Three or more, or zero, unlink
     * directly. A null bindData does nothing.
     */
    private fun checkAndBind(selected: String) {
        val bindDialog = BindDialog.create()
        bindData?.let { bindData ->
            when (bindData.accounts.size) {
                1 -> {
                    bindDialog.showFailure(getString(R.string.bind_fail_only_one_hint))
                    bindDialog.show(childFragmentManager, "BindDialog")
                }
                2 -> {
                    bindData.accounts.forEach {
                        if (it.site == SNS_ID_APPLE && selected != SNS_ID_APPLE) {
                            bindDialog.showFailure(getString(R.string.bind_fail_apple_hint))
                            bindDialog.show(childFragmentManager, "BindDialog")
                            return
                        }
                    }
                    viewModel.unbindAccount(selected)
                }
                else -> {
                    // 按选择解绑
                    viewModel.unbindAccount(selected)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with clear() in onDetach, so the presenter's work spans the fragment's
        // attachment.
        viewModel.init()
    }

    override fun onDetach() {
        super.onDetach()

        viewModel.clear()
    }

    companion object {
        /**
         * ACTION must match the sender's broadcast action. RESULT is a boolean extra and
         * KEY_LOGIN_CODE_VALUE a string extra of that broadcast.
         */
        const val ACTION = "WECHAT_LOGIN"
        const val RESULT = "result"
        /**
         * Used as the request code for every broadcast result, so handleLoginResult can tell them
         * apart.
         */
        const val LOGIN_REQUEST_CODE = 0x02
        const val KEY_LOGIN_CODE_VALUE = "code"

        /**
         * Compared against account.site values and used as BindModel snsId and bindItems keys.
         */
        const val SNS_ID_FACEBOOK = "facebook"
        const val SNS_ID_GOOGLE = "google"
        const val SNS_ID_LINE = "line"
        const val SNS_ID_APPLE = "apple"
    }
}

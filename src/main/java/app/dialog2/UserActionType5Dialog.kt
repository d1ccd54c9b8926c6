/*
 * Shows a top-anchored pop-up for a user-action detail, built directly on Dialog rather than on
 * the DialogWrapper used by the other types. The binding is inflated at construction, so
 * setStatsInfo can fill the title, description, button text and image before the dialog is
 * created. onCreate then attaches the view and configures the window. Each button dismisses the
 * dialog before calling its stored listener.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics.Analytics
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.ui.binding.DialogUserActionType5Binding
import app.ui.dimen.StatusBarUtils
import app.ui.image.ImageLoader

class UserActionType5Dialog(context: Context) : Dialog(context), DialogController {

    private val binding: DialogUserActionType5Binding =
        DialogUserActionType5Binding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Kept so the check button can report its id; it stays null until setStatsInfo runs.
     */
    private var detail: UserActionPopDetail? = null

    var firstListener: View.OnClickListener? = null
        private set
    var secondListener: View.OnClickListener? = null
        private set
    /**
     * Analytics page name, set through setEventId.
     */
    private var page = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setupWindow()
        setupClickListeners()
    }

    fun setupWindow() {
        if (window != null) {
            window?.setGravity(Gravity.TOP)
            // An empty ColorDrawable makes the window background transparent, and the two
            // translucent flags let the window extend under the system bars.
            window?.setBackgroundDrawable(ColorDrawable())
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        // Top padding equal to the status bar height keeps the content below the status bar, since
        // the window is translucent and sits at the top.
        binding.container.setPadding(0, StatusBarUtils.getStatusBarHeightPixel(), 0, 0)
    }

    fun setupClickListeners() {
        binding.cancelButton.setOnClickListener {
            dismiss()
            firstListener!!.onClick(it)
        }

        binding.checkButton.setOnClickListener {
            dismiss()
            // Tracking happens only when a detail has been set.
            detail?.let { detailNotNull -> Analytics.track(page, detailNotNull.id.toString()) }
            secondListener!!.onClick(it)
        }
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        this.firstListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        this.secondListener = listener
    }

    override fun setStatsInfo(detail: UserActionPopDetail) {
        this.detail = detail
        binding.checkButton.text = detail.actionName
        binding.titleText.text = detail.title
        binding.descText.text = detail.desc
        ImageLoader.with(context).load(detail.image).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(binding.userCover)
    }

    override fun setEventId(page: String) {
        this.page = page
    }
}

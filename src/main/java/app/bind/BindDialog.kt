/*
 * Shows a confirmation dialog for one sns account, or a failure message in its place. Callers set
 * the account with setSnsAccount or a failure with showFailure. onViewCreated wires the buttons
 * and calls refreshViews, which picks the state to draw from the failed flag. Confirming hands sns
 * to the listener and dismisses; the other two buttons only dismiss.
 */
package app.bind

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import com.sellano.maojiu.app.R
import com.sellano.maojiu.app.R.id

class BindDialog : DialogFragment() {

    /**
     * Must be set through setListener before the confirm button is tapped, because it is lateinit
     * and read there without a check.
     */
    private lateinit var mListener: OnConfirmListener

    private var sns: String = ""
    private var snsName: String = ""
    private var failMessage: String = ""
    /**
     * Chooses which state refreshViews draws: setSnsAccount clears it and showFailure sets it.
     */
    private var failed: Boolean = false


    interface OnConfirmListener {
        fun onConfirm(sns: String)
    }

    fun setListener(listener: OnConfirmListener) {
        this.mListener = listener
    }

    fun setSnsAccount(sns: String, snsName: String) {
        this.sns = sns
        this.snsName = snsName
        this.failed = false
    }

    /**
     * Needs a created view, because requireView throws otherwise, and state set after
     * onViewCreated only appears once this is called again. Hidden groups use INVISIBLE, so they
     * keep their layout space.
     */
    fun refreshViews() {
        if(failed){
            requireView().findViewById<TextView>(R.id.dialog_bind_title).text = getString(R.string.bind_cancel_fail)
            requireView().findViewById<TextView>(R.id.dialog_bind_desc).text = failMessage
            requireView().findViewById<LinearLayoutCompat>(R.id.dialog_bind_confirm_group).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.dialog_bind_fail).visibility = View.VISIBLE
        }else {
            requireView().findViewById<TextView>(R.id.dialog_bind_title).text =
                String.format(getString(R.string.bind_cancel_confirm_format), snsName)
            requireView().findViewById<TextView>(R.id.dialog_bind_desc).apply {
                // The apple account gets a fixed hint, and every other account gets snsName
                // inserted into the shared hint format.
                text = if (sns == "apple") getString(R.string.bind_cancel_hint_apple) else String.format(getString(R.string.bind_cancel_hint), snsName)
            }
            requireView().findViewById<LinearLayoutCompat>(R.id.dialog_bind_confirm_group).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_bind_fail).visibility = View.INVISIBLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the window background with a default ColorDrawable, which has no colour, so
        // only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        return inflater.inflate(R.layout.dialog_bind, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val displayMetrics: DisplayMetrics = this.resources.displayMetrics
            // Width is 85 percent of the screen; for example, 1080 px wide gives (1080 *
            // 0.85).toInt() = 918 px, while the height follows the content.
            val width: Int = (displayMetrics.widthPixels * 0.85f).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        refreshViews()
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.dialog_bind_fail).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.dialog_bind_confirm_cancel).setOnClickListener {
            dismiss()
        }
        // Passes the current sns to the listener before dismissing.
        requireView().findViewById<TextView>(R.id.dialog_bind_confirm).setOnClickListener {
            mListener.onConfirm(sns)
            dismiss()
        }
    }

    companion object {
        fun create(): BindDialog {
            val fragment = BindDialog()
            return fragment
        }
    }

    /**
     * Only stores the message; the view shows it on the next refreshViews call, including the one
     * made in onViewCreated.
     */
    fun showFailure(failMessage: String) {
        this.failMessage = failMessage
        this.failed = true
    }
}

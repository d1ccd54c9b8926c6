/*
 * Builds a consent dialog in code rather than from a layout: a title, a body text, two underlined
 * link rows and a row with decline and accept buttons. Every element reports its clicks to one
 * optional DialogInterface.OnClickListener, passing its own code. The listener must be set before
 * the user clicks. With no listener set, the buttons still dismiss the dialog and the links do
 * nothing.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sellano.maojiu.app.R

/**
 * Privacy consent asked on the first start. The choice goes to the button listener as which:
 * 1 accept, 2 the user-service terms link, 3 the privacy policy link, 0 decline.
 * The two links leave the dialog open; accept and decline dismiss it.
 */
class PrivacyDialog(context: Context) : Dialog(context) {

    private var buttonClickListener: DialogInterface.OnClickListener? = null

    fun setOnButtonClickListener(listener: DialogInterface.OnClickListener) {
        buttonClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 density-independent pixels to whole pixels, truncating: at density 2.75 this
        // gives 44.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            id = R.id.dialog_privacy_hint_title
            setText(R.string.dialog_privacy_hint_title)
            gravity = Gravity.CENTER
            textSize = 18f
        })
        root.addView(TextView(context).apply {
            id = R.id.dialog_privacy_hint_content
            setText(R.string.dialog_privacy_hint_content)
            setPadding(0, padding, 0, padding)
        })
        root.addView(linkView(R.id.dialog_privacy_hint_url, R.string.dialog_privacy_hint_url, 2))
        root.addView(linkView(R.id.dialog_privacy_hint_url1, R.string.dialog_privacy_hint_url1, 3))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            id = R.id.dialog_privacy_hint_cancel
            setText(R.string.dialog_privacy_hint_cancel)
            // The dialog is dismissed before the listener runs, so the listener sees a dialog that
            // is already closing.
            setOnClickListener { dismiss(); buttonClickListener?.onClick(this@PrivacyDialog, 0) }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            id = R.id.dialog_privacy_hint_confirm
            setText(R.string.dialog_privacy_hint_confirm)
            setOnClickListener { dismiss(); buttonClickListener?.onClick(this@PrivacyDialog, 1) }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        setContentView(root)
        // Touches outside are ignored, but the dialog is still cancelable, so Back closes it
        // without calling the listener with any code.
        setCanceledOnTouchOutside(false)
        // Widens the window to the full screen width; its height still follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun linkView(viewId: Int, textId: Int, which: Int) = TextView(context).apply {
        id = viewId
        setText(textId)
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setPadding(0, 0, 0, (8 * context.resources.displayMetrics.density).toInt())
        // There is no dismiss here, so the listener can receive 2 or 3 many times before it gets a
        // 0 or a 1.
        setOnClickListener { buttonClickListener?.onClick(this@PrivacyDialog, which) }
    }
}

/*
 * Dialog set up by chained setters that return itself before it is shown. onCreate attaches the
 * lazily inflated binding and wires both buttons, and onStart sizes the window.
 */
package com.evbetor.app.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import app.ui.binding.DialogHintBinding

class HintDialog(context: Context) : Dialog(context) {

    /**
     * Both default to doing nothing, so a button without an action only dismisses.
     */
    private var positiveAction = {}
    private var negativeAction = {}

    /**
     * Lazy, so setters called before show inflate the binding early. onCreate then reuses that
     * same instance, which keeps their text.
     */
    private val binding by lazy { DialogHintBinding.inflate(layoutInflater) }

    fun setTitle(title: String): HintDialog {
        binding.title.text = title
        return this
    }

    fun setContent(content: String): HintDialog {
        binding.content.text = content
        return this
    }

    fun setPositiveAction(action: () -> Unit): HintDialog {
        positiveAction = action
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.negative.setOnClickListener {
            negativeAction()
            dismiss()
        }
        binding.positive.setOnClickListener {
            positiveAction()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = context.resources.displayMetrics
        // Example: a display 1080 pixels wide gives a dialog 864 pixels wide.
        window?.setLayout(
            (dm.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

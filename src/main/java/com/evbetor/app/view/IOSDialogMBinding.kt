/*
 * Inflates a new DialogIosBinding with the given dialog's layout inflater on each call.
 */
package com.evbetor.app.view

import app.dialog.PlaceholderDialog
import app.ui.binding.DialogIosBinding

class IOSDialogMBinding(private val dialog: PlaceholderDialog) : () -> DialogIosBinding {
    override fun invoke(): DialogIosBinding {
        return DialogIosBinding.inflate(dialog.layoutInflater)
    }
}

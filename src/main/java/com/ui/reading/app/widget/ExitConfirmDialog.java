/*
 * Builds a new AlertDialog on every show call. Both buttons go through notify, which hands the
 * dialog and a fixed which value to the single listener, if one is set.
 */
package com.ui.reading.app.widget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sellano.maojiu.app.R;

/**
 * Asks on leaving the reader whether to add the book to the shelf. The listener gets which 1 for
 * "add to shelf" and 0 for leaving without it.
 */
public class ExitConfirmDialog {
    private final Context context;
    private DialogInterface.OnClickListener listener;

    public ExitConfirmDialog(Context context) {
        this.context = context;
    }

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_text_add_to_shelf)
                .setPositiveButton(R.string.add_to_bookshelf, (dialog, which) -> notify(dialog, 1))
                .setNegativeButton(R.string.cancel, (dialog, which) -> notify(dialog, 0))
                .show();
    }

    private void notify(DialogInterface dialog, int which) {
        // With no listener set, the buttons still just close the dialog.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}

/*
 * Assigns the exit dialog's hint group and text view from a view tree, by default the window's
 * decor view. The required lookups throw when an id is missing or when the text view is not a
 * TextView.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class ExitDialog_ViewBinding implements Unbinder {

    public ExitDialog_ViewBinding(ExitDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExitDialog_ViewBinding(ExitDialog target, View source) {
        target.mExitHint = Utils.findRequiredView(source, R.id.exit_text_hint_group, "field 'mExitHint'");
        target.mExitDisplay = Utils.findRequiredViewAsType(source, R.id.exit_display, "field 'mExitDisplay'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

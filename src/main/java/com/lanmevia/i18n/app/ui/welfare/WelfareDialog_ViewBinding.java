/*
 * Assigns the dialog's close view from a view tree, by default the window's decor view, through a
 * required lookup that throws when the id is absent.
 */
package com.lanmevia.i18n.app.ui.welfare;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class WelfareDialog_ViewBinding implements Unbinder {
    public WelfareDialog_ViewBinding(WelfareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelfareDialog_ViewBinding(WelfareDialog target, View source) {
        target.mCloseView = Utils.findRequiredView(source, R.id.dialog_rule_close, "field 'mCloseView'");
    }

    @Override
    public void unbind() {
    }
}

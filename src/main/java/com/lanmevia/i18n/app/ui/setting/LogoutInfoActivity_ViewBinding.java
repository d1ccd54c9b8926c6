/*
 * Fills the two bound fields of LogoutInfoActivity by looking each id up under a root view and
 * casting it to the field's type. A missing view or a wrong type makes ButterKnife's
 * findRequiredViewAsType throw, naming the field in the message.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class LogoutInfoActivity_ViewBinding implements Unbinder {

    public LogoutInfoActivity_ViewBinding(LogoutInfoActivity target) {
        // With no root given, the window's decor view is used so the whole inflated layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public LogoutInfoActivity_ViewBinding(LogoutInfoActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}

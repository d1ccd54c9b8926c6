/*
 * Fills SubscribeSettingActivity's toolbar, list and status layout fields by id lookup under a
 * root view, casting each to its declared type. A missing id or a mismatched type makes
 * ButterKnife throw, naming the field.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {

    public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The status layout is looked up as NewStatusLayout, so the layout must use that widget for
     * auto_subscribe_status.
     */
    public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.auto_subscribe_status, "field 'mViewStatus'", NewStatusLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}

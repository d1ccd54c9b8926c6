/*
 * Fills the fifteen bound fields of SettingActivity by id lookup under a root view. Rows that only
 * need click handling are kept as plain View. Text views, switches, the progress bar, the toolbar
 * and the button are cast to their declared types. Any missing id or wrong type makes ButterKnife
 * throw, with the field name in the message.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * With no root given, the activity window's decor view is searched, which covers the whole
     * content layout.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses a required variant, so the layout must contain all fifteen ids or binding
     * fails on the first one missing.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // findRequiredView skips the cast because the field is declared as View and is only used
        // as a click target.
        target.mAbout = Utils.findRequiredView(source, R.id.setting_about, "field 'mAbout'");
        target.mAutoSubscribe = Utils.findRequiredView(source, R.id.setting_subscribe, "field 'mAutoSubscribe'");
        target.mFlipAnimation = Utils.findRequiredView(source, R.id.setting_flip_animation, "field 'mFlipAnimation'");
        target.mFlipValue = Utils.findRequiredViewAsType(source, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
        target.mClearImageCache = Utils.findRequiredView(source, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
        target.mClearBookCahce = Utils.findRequiredView(source, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
        target.mSettingSafety = Utils.findRequiredView(source, R.id.setting_safety, "field 'mSettingSafety'");
        target.mUpdate = Utils.findRequiredView(source, R.id.setting_update, "field 'mUpdate'");
        target.mReceivePush = Utils.findRequiredViewAsType(source, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
        target.mCheckUpdateProgress = Utils.findRequiredViewAsType(source, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
        target.mImageCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
        target.mBookCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
        target.mSystemFont = Utils.findRequiredViewAsType(source, R.id.setting_system_font, "field 'mSystemFont'", SwitchCompat.class);
        // The button is still bound even though onCreate hides it, so the field is never null
        // after binding.
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}

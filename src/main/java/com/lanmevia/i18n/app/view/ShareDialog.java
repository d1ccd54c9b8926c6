package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;

/**
 * Dialog holding four share targets, each bound by the generated binding.
 */
public class ShareDialog extends Dialog {
    @BindView()
    public View mWX;

    @BindView()
    public View mFriend;

    @BindView()
    public View mQQ;

    @BindView()
    public View mQzone;

    protected ShareDialog() {
        super(null);
    }
}

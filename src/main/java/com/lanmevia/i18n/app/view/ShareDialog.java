/*
 * Declares four share target views with ButterKnife ids; the constructor only passes the context
 * to Dialog, so no layout or listener is set here.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.sellano.maojiu.app.R;

public class ShareDialog extends Dialog {
    @BindView(R.id.share_wx)
    public View mWX;

    @BindView(R.id.share_friend)
    public View mFriend;

    @BindView(R.id.share_qq)
    public View mQQ;

    @BindView(R.id.share_qzone)
    public View mQzone;

    protected ShareDialog(Context context) {
        super(context);
    }
}

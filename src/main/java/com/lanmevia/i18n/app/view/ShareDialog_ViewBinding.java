/*
 * Fills a ShareDialog's four share views from a view tree, by default the window's decor view,
 * each through a required lookup that throws when its id is absent.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class ShareDialog_ViewBinding implements Unbinder {

    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        target.mWX = Utils.findRequiredView(source, R.id.share_wx, "field 'mWX'");
        target.mFriend = Utils.findRequiredView(source, R.id.share_friend, "field 'mFriend'");
        target.mQQ = Utils.findRequiredView(source, R.id.share_qq, "field 'mQQ'");
        target.mQzone = Utils.findRequiredView(source, R.id.share_qzone, "field 'mQzone'");
    }

    @Override
    public void unbind() {
    }
}

/*
 * Fills the seven view fields of the sign-in dialog from a given root view, with one required
 * lookup per id; mLoginOther is also checked to be a TextView. A missing id makes the lookup throw
 * with the field name in its message, so the layout ids and these constants must stay in step.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class CommonHintDialog_ViewBinding implements Unbinder {
    public CommonHintDialog_ViewBinding(CommonHintDialog target,
                                        View source) {
        target.mLoginOther = Utils.findRequiredViewAsType(source, R.id.dialog_login_other, "field 'mLoginOther'", TextView.class);
        target.mLoginFaceBookGroup = Utils.findRequiredView(source, R.id.login_facebook_group, "field 'mLoginFaceBookGroup'");
        target.mLoginGoogleGroup = Utils.findRequiredView(source, R.id.login_google_group, "field 'mLoginGoogleGroup'");
        target.mLoginFaceBookProgress = Utils.findRequiredView(source, R.id.login_facebook_progress, "field 'mLoginFaceBookProgress'");
        target.mLoginGoogleProgress = Utils.findRequiredView(source, R.id.login_google_progress, "field 'mLoginGoogleProgress'");
        target.mLoginFaceBook = Utils.findRequiredView(source, R.id.login_facebook, "field 'mLoginFaceBook'");
        target.mLoginGoogle = Utils.findRequiredView(source, R.id.login_google, "field 'mLoginGoogle'");
    }

    @Override
    public void unbind() {
    }
}

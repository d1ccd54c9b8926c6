/*
 * Shows a fullscreen, cancelable dialog whose content view is inflated in the constructor, so the
 * rule text and heading are filled in before the dialog is created. onCreate then installs that
 * same view and wires the close control to dismiss.
 */
package com.lanmevia.i18n.app.ui.welfare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

public class WelfareDialog extends Dialog {
    @BindView(R.id.dialog_rule_close)
    public View mCloseView;

    public View dialogView;

    public WelfareDialog(Context context, String ruleText, String sign) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        setCancelable(true);
        // The view is inflated with no parent, so the layout's root params are dropped and the
        // dialog window sizes it once onCreate calls setContentView.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_sign_rule, null);
        ButterKnife.bind(this, dialogView);
        TextView ruleView = (TextView) dialogView.findViewById(R.id.dialog_rule_desc);
        ruleView.setText(ruleText);
        TextView dialogTop = (TextView) dialogView.findViewById(R.id.dialog_top);
        dialogTop.setText(sign);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public final void initCloseListener() {
        mCloseView.setOnClickListener(view ->
                onCloseClick(view)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
        initCloseListener();
    }
}

/*
 * Shows a full-width dialog pinned to the bottom of the screen that asks for confirmation to exit,
 * with the app name formatted into the confirmation text. onCreate binds the views, fills the text
 * and wires three controls. Each control dismisses the dialog and then reports a fixed code to the
 * listener set through setClickListener.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

public class ExitDialog extends Dialog {
    @BindView(R.id.exit_text_hint_group)
    public View mExitHint;

    @BindView(R.id.exit_display)
    public TextView mExitDisplay;

    /**
     * Must be set before any control is tapped, because each handler calls it directly. The codes
     * are 1 for ok, 0 for cancel and 2 for the hint group.
     */
    public OnClickListener clickListener;

    public ExitDialog(Context context, Boolean isDark) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
    }

    private void onOkClick(View view) {
        dismiss();
        clickListener.onClick(this, 1);
    }

    private void onCancelClick(View view) {
        dismiss();
        clickListener.onClick(this, 0);
    }

    private void onHintClick(View view) {
        dismiss();
        clickListener.onClick(this, 2);
    }

    public final void showExitText() {
        mExitHint.setVisibility(View.GONE);
        // The exit_confirm string is used as a format pattern, so a placeholder in it receives the
        // app name.
        String text = String.format(String.valueOf(getContext().getText(R.string.exit_confirm)), getContext().getText(com.umeng.umzid.R.string.app_name));
        mExitDisplay.setText(text);
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ButterKnife.bind(this);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        showExitText();

        View viewById = findViewById(R.id.exit_ok);
        viewById.setOnClickListener(view -> onOkClick(view));

        View viewById2 = findViewById(R.id.exit_cancel);
        viewById2.setOnClickListener(view -> onCancelClick(view));

        View viewById3 = findViewById(R.id.exit_text_hint_group);
        viewById3.setOnClickListener(view -> onHintClick(view));
    }
}

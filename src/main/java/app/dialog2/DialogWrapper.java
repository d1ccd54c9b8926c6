/*
 * Base for dialogs built from a view supplied by a subclass. The constructor runs initView then
 * initData, and the subclass later passes its view to showDialog. showDialog creates the
 * CustomDialog once, centered and not closable by outside taps. Button handlers route taps to the
 * stored listeners, and confirm taps are reported to Analytics when stats info is present. show
 * goes through CustomDialog.show, which still returns early for a non-Activity context.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.sellano.maojiu.app.R;

import analytics.Analytics;
import app.popup.model.UserActionPopActionDetail;

public abstract class DialogWrapper implements DialogController {

    public Context context;
    public String eventId;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public CustomDialog dialog = null;
    public UserActionPopActionDetail statsInfo;

    public DialogWrapper(Context context) {
        this.context = context;

        // Called from the constructor, so subclass field initializers have not run yet when these
        // methods execute.
        initView();
        initData();
    }

    public abstract void initData();

    public abstract void initView();

    @Override
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Later calls reuse the first dialog and ignore the new view; the dialog is not shown here.
     */
    public void showDialog(View contentView) {
        if (dialog == null) {
            // Created cancelable, then outside-touch cancelling is turned off below, so the back
            // key still closes it.
            dialog = new CustomDialog(context, R.style.DefaultDialog, contentView, true);
            //设置dialog出现的位置
            dialog.setWindowPosition(Gravity.CENTER, 0, 0);
            //触屏外不可关闭Dialog。可以被back键关闭
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses first, then notifies the listener.
     */
    public void onCancelClick(View v) {
        this.dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    public void onConfirmClick(View v) {
        // Without a confirm listener nothing is tracked; the dialog stays open, and dismissing it
        // is left to the listener.
        if (confirmListener != null) {
            if (statsInfo != null) {
                // Appending the empty string turns the id into the label sent with eventId.
                Analytics.trackPositionEvent(eventId, statsInfo.getId() + "");
            }
            confirmListener.onClick(v);
        }
    }

    @Override
    public void setStatsInfo(UserActionPopActionDetail statsInfo) {
        this.statsInfo = statsInfo;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean status) {
        Dialog dialog = this.dialog;
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(status);
    }

    @Override
    public void show() {
        // A non-Activity context passes this test.
        if (dialog != null && (!(context instanceof Activity)
                || !((Activity)context).isFinishing()))
            dialog.show();
    }
}

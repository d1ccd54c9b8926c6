/*
 * Contract for the dialog wrappers: button listeners, stats info and event id for tracking,
 * outside-touch cancelling, and show and dismiss.
 */
package app.dialog2;

import android.view.View;

import app.popup.model.UserActionPopActionDetail;

public interface DialogController {
     void setCancelListener(View.OnClickListener listener);
     void setConfirmListener(View.OnClickListener listener);
     void setStatsInfo(UserActionPopActionDetail userPopStatsInfo);
     void setCanceledOnTouchOutside(boolean status);
     void show();
     void dismiss();

     void setEventId(String eventId);
}

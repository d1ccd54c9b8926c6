/*
 * Fills the nine view fields of BatchSubscribeDialog from the sheet's root view.
 * ButterKnife.bind(this, root) in onCreateView reaches this constructor, so every field is set
 * before onViewCreated uses them. All lookups are required, so a layout lacking any of these ids
 * fails during the bind rather than later with a null field.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class BatchSubscribeDialog_ViewBinding implements Unbinder {
    public BatchSubscribeDialog_ViewBinding(BatchSubscribeDialog target, View source) {
        // The typed lookups also check the class. The sum view must be a RadioGroup, and confirm
        // and the result button must be Buttons, which fits how the dialog reads the checked id
        // and toggles enabled.
        target.mSubSum = Utils.findRequiredViewAsType(source,
                             R.id.batch_subscribe_sum,
                             "field 'mSubSum'",
                             RadioGroup.class);
        target.mConfirm = Utils.findRequiredViewAsType(source,
                              R.id.batch_subscribe_confirm,
                              "field 'mConfirm'",
                              Button.class);
        // The three layout containers are only shown or hidden, so they are fetched as plain Views
        // with no type check.
        target.mSubmitLayout = Utils.findRequiredView(source,
                                   R.id.batch_subscribe_submit,
                                   "field 'mSubmitLayout'");
        target.mLoadingLayout = Utils.findRequiredView(source,
                                    R.id.batch_subscribe_loading,
                                    "field 'mLoadingLayout'");
        target.mResultLayout = Utils.findRequiredView(source,
                                   R.id.batch_subscribe_result,
                                   "field 'mResultLayout'");
        target.mDisplay = Utils.findRequiredViewAsType(source,
                              R.id.batch_subscribe_display,
                              "field 'mDisplay'",
                              TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source,
                             R.id.batch_subscribe_button,
                             "field 'mButton'",
                             Button.class);
        target.mIcon = Utils.findRequiredViewAsType(source,
                           R.id.batch_subscribe_icon,
                           "field 'mIcon'",
                           ImageView.class);
        target.mHintChapter = Utils.findRequiredViewAsType(source,
                                  R.id.batch_subscribe_hint_chapter,
                                  "field 'mHintChapter'",
                                  TextView.class);
    }

  @Override
  public void unbind() {
  }
}

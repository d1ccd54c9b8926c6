/*
 * Fills the hint and both button fields of ReaderProgressFragment from the sheet's root, reached
 * through ButterKnife.bind in onCreateView. All three lookups are required, so a missing id throws
 * during the bind. Only the hint is type-checked as a TextView, since the buttons just take click
 * listeners.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class ReaderProgressFragment_ViewBinding implements Unbinder {
    public ReaderProgressFragment_ViewBinding(ReaderProgressFragment target, View source) {
        target.mProgressHint = Utils.findRequiredViewAsType(source,
                                   R.id.reader_progress_hint,
                                   "field 'mProgressHint'",
                                   TextView.class);
        target.mNegativeButton = Utils.findRequiredView(source,
                                     R.id.reader_progress_negative,
                                     "field 'mNegativeButton'");
        target.mPositiveButton = Utils.findRequiredView(source,
                                     R.id.reader_progress_positive,
                                     "field 'mPositiveButton'");
    }

  @Override
  public void unbind() {
  }
}

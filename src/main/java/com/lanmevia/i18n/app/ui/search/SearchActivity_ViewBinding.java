/*
 * Binds SearchActivity's input field, toolbar and clear button by id, from the decor view or a
 * given root. The clear button is fetched as a plain View; the other two are type-checked and
 * throw on a mismatch. unbind leaves the fields untouched.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mEditText'", EditText.class);
    target.mViewToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
    target.mViewCancel = Utils.findRequiredView(source, R.id.search_view_cancel, "field 'mViewCancel'");
  }

  @Override
  public void unbind() {
  }
}

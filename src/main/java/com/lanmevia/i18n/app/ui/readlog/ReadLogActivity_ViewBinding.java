/*
 * Binds ReadLogActivity's toolbar, refresh layout and list fields by view id. The lookup uses the
 * window's decor view or a given root. findRequiredViewAsType throws when a view is missing or has
 * the wrong class. unbind leaves all three fields set.
 */
package com.lanmevia.i18n.app.ui.readlog;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class ReadLogActivity_ViewBinding implements Unbinder {
  public ReadLogActivity_ViewBinding(ReadLogActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.reader_log_refresh, "field 'mLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reader_log_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

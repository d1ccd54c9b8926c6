/*
 * Binds SearchFragment's result list and status layout from the given root view, with type checks
 * that throw on a missing or mismatched view. Only the root-view constructor exists, since a
 * fragment has no window of its own. unbind does nothing.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.search_result_status, "field 'mStatusLayout'", NewStatusLayout.class);
  }

  @Override
  public void unbind() {
  }
}

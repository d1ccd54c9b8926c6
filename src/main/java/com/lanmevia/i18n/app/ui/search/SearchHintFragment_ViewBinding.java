/*
 * Fills SearchHintFragment's six @BindView fields from the inflated hint layout;
 * ButterKnife.bind(this, rootView) finds this class by its name. Every lookup is required, so a
 * layout missing one of these ids fails the bind with a message naming the field, and the typed
 * lookups also check the view's class. unbind changes nothing.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {

  public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
    target.mHistoryArea = Utils.findRequiredView(source, R.id.search_hint_history, "field 'mHistoryArea'");
    target.mHistoryContainer =
        Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'mHistoryContainer'",
            FlowLayout.class);
    target.mHistoryClear = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear'");
    target.mRecommendList =
        Utils.findRequiredViewAsType(source, R.id.search_hint_recommend_list, "field 'mRecommendList'",
            RecyclerView.class);
    target.mHotList =
        Utils.findRequiredViewAsType(source, R.id.search_hint_hot_list, "field 'mHotList'",
            RecyclerView.class);
    target.mSearchHintRefresh =
        Utils.findRequiredViewAsType(source, R.id.search_hint_refresh, "field 'mSearchHintRefresh'",
            TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills BookIndexActivity's five view fields by looking up each id in a source view;
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class BookIndexActivity_ViewBinding implements Unbinder {

  public BookIndexActivity_ViewBinding(BookIndexActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BookIndexActivity_ViewBinding(BookIndexActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.book_detail_refresh, "field 'mRefreshLayout'",
        SwipeRefreshLayout.class);
    target.mIndexList = Utils.findRequiredViewAsType(source, R.id.book_index_list, "field 'mIndexList'", ListView.class);
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.book_index_sort, "field 'mSortView'", TextView.class);
    target.mCatalogNum = Utils.findRequiredViewAsType(source, R.id.book_index_num, "field 'mCatalogNum'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

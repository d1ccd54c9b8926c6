/*
 * Store page block holding one grid row of navigation icons and routing their clicks. Each created
 * holder gets an inner RecyclerView with a NavigatorAdapter and a touch listener. setItems copies
 * the entries, and each bind sets the grid's span to the item count and passes the list to the
 * inner adapter. A click reports analytics by the entry's action or app link. It then opens the
 * entry through the listener, the NavigationRouter, an in-app intent or a web page.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;
import com.lanmevia.i18n.app.ui.common.ActWebActivity;

import app.book.model.StoreNavigation;
import app.base.navigation.NavigationRouter;
import app.store.RecyclerItemTouchListener;
import app.ui.dimen.DimenUtil;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class StoreNavigatorAdapter extends DelegateAdapter.Adapter<StoreNavigatorAdapter.HeaderHolder> {
    /**
     * Passed by reference to the inner NavigatorAdapter on bind, so setItems here changes the list
     * that adapter holds.
     */
    public List<StoreNavigation> items = new ArrayList<>();

    /**
     * Receives genre and ranking uris. When it is unset, those clicks only report analytics.
     */
    public OnUriClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.book_store_navigator, parent, false);
        final HeaderHolder holder = new HeaderHolder(view);
        setupNavigator(context, holder.navigator);
        return holder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        // With no items the bind does nothing, and the inner grid keeps what it showed before. The
        // manager and adapter are set by setupNavigator when the holder is created.
        if (!items.isEmpty() && holder.navigator.getLayoutManager() != null && holder.navigator.getAdapter() != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) holder.navigator.getLayoutManager();
            // One span per item keeps every entry on one row. For example, five entries give five
            // equal columns.
            layoutManager.setSpanCount(items.size());
            NavigatorAdapter adapter = (NavigatorAdapter) holder.navigator.getAdapter();
            adapter.setItems(items);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0x40000000;
    }

    public void setItems(List<StoreNavigation> result) {
        items.clear();
        items.addAll(result);
        notifyItemChanged(0);
    }

    public void setListener(OnUriClickListener listener) {
        this.listener = listener;
    }

    public interface OnUriClickListener {
        void onUriClick(Uri uri);
    }

    public final void setupNavigator(Context context, RecyclerView navigator) {
        // One span until a bind sets the real count.
        navigator.setLayoutManager(new GridLayoutManager(context, 1));
        final NavigatorAdapter navigatorAdapter = new NavigatorAdapter();
        navigator.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Adds 4dp left of every icon but the first, giving gaps only between icons.
                if (position != 0) {
                    outRect.left = DimenUtil.dp(4);
                }
            }
        });
        navigatorAdapter.setHasStableIds(true);
        navigator.setAdapter(navigatorAdapter);

        navigator.addOnItemTouchListener(new RecyclerItemTouchListener() {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(vh, position);
                StoreNavigation navigation = navigatorAdapter.getItem(position);
                // Branch order: a non-empty action wins, then a non-empty app link, and only then
                // the web url.
                if (!TextUtils.isEmpty(navigation.getAction())) {
                    notifyNavigation(navigation.getAction(), navigation.getSection());
                    Uri uri = Uri.parse(navigation.getAction()).buildUpon().build();
                    // The whole string is checked, so "section" anywhere in the action skips the
                    // append. For example, action "genre" with section 2 becomes
                    // "genre?section=2".
                    if (!uri.toString().contains("section")) {
                        uri = uri.buildUpon().appendQueryParameter("section", "" + navigation.getSection()).build();
                    }
                    // Genre and ranking uris go to the listener. Every other action goes to the
                    // router.
                    if (navigation.getAction().contains("genre") || navigation.getAction().contains("ranking")) {
                        if (listener != null) {
                            listener.onUriClick(uri);
                        }
                    } else {
                        NavigationRouter router = new NavigationRouter();
                        // When the router reports it did not open the uri, the login screen is
                        // started instead.
                        if (!router.openUri(context, uri)) {
                            LoginActivity.start(context);
                        }
                    }
                } else if (!TextUtils.isEmpty(navigation.getAppLink())) {

                    notifyNavigation(navigation.getAppLink(), navigation.getSection());

                    // Scheme and host come from string resources, the app link becomes the path,
                    // and the section is always added.
                    Uri uri = new Uri.Builder()
                            .scheme(context.getString(R.string.navigation_uri_scheme))
                            .authority(context.getString(R.string.navigation_uri_host))
                            .path(navigation.getAppLink())
                            .appendQueryParameter("section", "" + navigation.getSection())
                            .build();
                    Intent intent = new Intent("elritix.intent.action.NAVIGATION", uri);
                    // The default category makes the query below match the activities that
                    // startActivity would accept.
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Limits resolution to activities of this app.
                    intent.setPackage(context.getPackageName());
                    PackageManager manager = context.getPackageManager();
                    List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);
                    // Starting only when an activity resolves avoids an exception on start. If
                    // none resolves, the click has no effect.
                    if (info != null && !info.isEmpty()) {
                        context.startActivity(intent);
                    }
                } else {
                    // Reached only when both action and app link are empty.
                    ActWebActivity.start(context, navigation.getUrl());
                }
            }
        });
    }

    public final void notifyNavigation(String action, int section) {

        // The checks run in this order and the first match wins, so "free_new_book" reports only
        // through reportDuration. An action with none of these words reports nothing.
        if (action.contains("genre")) {
            Analytics.reportRank(section);
        } else if (action.contains("ranking")) {
            Analytics.reportStep(section);
        } else if (action.contains("done")) {
            Analytics.reportCount(section);
        } else if (action.contains("free")) {
            Analytics.reportDuration(section);
        } else if (action.contains("new_book")) {
            Analytics.reportIndex(section);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_store_navigator)
        public RecyclerView navigator;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows the search hint panel: a flow of history keyword chips, a list of recommended books and a
 * list of hot keywords, each filled from one stream of SearchViewModel. The view model is built in
 * onCreate, the view is inflated once and kept in rootView, and the streams are subscribed in
 * onResume and released in onPause, so data reaches the views only while the fragment is resumed.
 * Taps on any keyword post a HistoryEvent on the Backend bus, and taps on a book open its detail
 * page.
 */
package com.lanmevia.i18n.app.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity;

import app.analytics.AnalyticsHelper;
import app.book.model.RecommendBlock;
import app.common.core.event.bus.Backend;
import app.search.consumer.SearchViewModel;
import app.service.ServiceLocator;
import app.ui.dimen.DimenUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment extends Fragment {

    public static final String TAG = SearchHintFragment.class.getName();

    /**
     * Built once in onCreate. onResume subscribes it and onPause disposes it, so it is subscribed
     * again on every resume.
     */
    public SearchViewModel searchPresenter;

    @BindView(R.id.search_hint_history) public View mHistoryArea;
    @BindView(R.id.search_history_container) public FlowLayout mHistoryContainer;
    @BindView(R.id.search_history_clear) public View mHistoryClear;
    @BindView(R.id.search_hint_recommend_list) public RecyclerView mRecommendList;
    @BindView(R.id.search_hint_hot_list) public RecyclerView mHotList;
    @BindView(R.id.search_hint_refresh) public TextView mSearchHintRefresh;

    /**
     * Kept across view lifecycles: onCreateView inflates and binds only while this is null, so
     * later calls reuse the same views, adapters and listeners.
     */
    public View rootView;
    public SearchRecommendAdapter recommendAdapter;
    public SearchHotAdapter hotAdapter;

    /**
     * onPause calls clear() rather than dispose() because a cleared CompositeDisposable still
     * accepts new handles, which subscribeData adds again on the next onResume.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public SearchHintFragment() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        searchPresenter = new SearchViewModel(ServiceLocator.getSearchRepository(), ServiceLocator.getRecommendRepository());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, adapter creation and listener registration run only on the first call. Running
        // setListeners again would add duplicate item touch listeners to the same RecyclerViews.
        if (rootView == null) {
            rootView =  inflater.inflate(R.layout.search_hint_frag, container,
                    false);
            // Must come before initRecyclerViews and setListeners, because both read the @BindView
            // fields that this call fills.
            ButterKnife.bind(this, rootView);
            initRecyclerViews();
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView outlives its view lifecycle, so it must leave its old parent before
        // onCreateView returns it again; a view can have only one parent. Only rootView leaves:
        // the fragment that replaces this one may already have its view in the same container.
        ViewParent parent = rootView.getParent();
        if (parent != null){
            ViewGroup view = ((ViewGroup) parent);
            view.removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment's stream handles are dropped first, then the view model's own work is
        // disposed.
        disposables.clear();
        searchPresenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        searchPresenter.subscribe();
        subscribeData();
    }

    /**
     * Wired to the history clear button. It only calls refreshAsync; the chips change only when
     * searchResults emits a new list for showHistory.
     */
    private void onHistoryClearClick(View v) {
        searchPresenter.refreshAsync();
    }

    /**
     * Wired to the refresh text. Any new block it brings arrives through detailResult and
     * onRecommendDataLoaded.
     */
    private void onRefreshClick(View v) {

        searchPresenter.observeUpdates();
    }

    public static Fragment newInstance() {
        return new SearchHintFragment();
    }

    /**
     * Each stream passes through .observeOn(...) before its handler touches views or adapters. The handles
     * are collected in disposables.
     */
    public final void subscribeData() {
        // searchResults carries the stored history keywords (SearchService.getSearchSuggest) and
        // historyResults the server's hot keywords (SearchService.getSearchHistory).
        io.reactivex.disposables.Disposable searchRe = searchPresenter.searchResults()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showHistory);
        io.reactivex.disposables.Disposable historyRe = searchPresenter.historyResults()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onHotDataLoaded);
        io.reactivex.disposables.Disposable detailRe = searchPresenter.detailResult()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRecommendDataLoaded);
        disposables.add(searchRe);
        disposables.add(historyRe);
        disposables.add(detailRe);
    }

    /**
     * hotAdapter is already set here because initRecyclerViews ran in the first onCreateView,
     * before onResume subscribes to this stream.
     */
    private void onHotDataLoaded(List<String> data) {
        hotAdapter.setNewData(data);
    }

    private void onRecommendDataLoaded(RecommendBlock data) {
        Logger.d("换一换");
        recommendAdapter.setSearchResult(data);
    }

    public final void initRecyclerViews(){
        LinearLayoutManager recommendManager = new LinearLayoutManager(requireContext());
        mRecommendList.setLayoutManager(recommendManager);
        recommendAdapter = new SearchRecommendAdapter();
        mRecommendList.setAdapter(recommendAdapter);

        LinearLayoutManager hotManager = new LinearLayoutManager(requireContext());
        mHotList.setLayoutManager(hotManager);
        hotAdapter = new SearchHotAdapter();
        mHotList.setAdapter(hotAdapter);
    }

    /**
     * Rebuilds the chips from scratch on each emission. Old chips are removed first so repeated
     * emissions don't stack duplicates, and an empty list hides the whole history area.
     */
    public final void showHistory(List<String> data){
        mHistoryContainer.removeAllViews();

        if (data.isEmpty()) {
            mHistoryArea.setVisibility(View.GONE);
            return;
        }

        mHistoryArea.setVisibility(View.VISIBLE);
        for (int i = 0; i < data.size(); i++) {

            TextView textView = new TextView(requireContext());
            textView.setPadding((int) DimenUtil.dpToPx(10), (int) DimenUtil.dpToPx(2), (int) DimenUtil.dpToPx(10), (int) DimenUtil.dpToPx(2));
            textView.setBackgroundResource(R.drawable.bg_search_hot_edit);
            textView.setTextColor(Color.parseColor("#333333"));
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setText(data.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The lambda needs an effectively final copy of the loop counter. For example, tapping
            // the third chip posts data.get(2).
            int index = i;
            textView.setOnClickListener(v -> Backend.client().post(SearchActivity.HistoryEvent.EVENT.setKeyword(data.get(index))));
            // Index -1 appends each chip after the existing ones, so the chips keep the list
            // order.
            mHistoryContainer.addView(textView, -1);
        }
    }

    public final void setListeners() {
        // On a book tap, logs search_recommend_book with the user id. Its position value is
        // recommendAdapter.getTotalCount(), which is the current block's id or 0, and book_id is
        // the tapped book's id. It then opens the detail page with that id cast to int.
        mRecommendList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> event = new HashMap<>();
                event.put("position", ""+recommendAdapter.getTotalCount());
                event.put("book_id", "" + adapter.getItemId(position));
                AnalyticsHelper.logEvent("search_recommend_book", ServiceLocator.getUserId(), event);
                BookDetailActivity.launch(requireContext(), (int) adapter.getItemId(position));
            }
        });

        mHotList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot list items are Strings, so the cast holds. The keyword goes out as the same
                // HistoryEvent that the history chips post.
                String keyword = (String) adapter.getItem(position);
                Backend.client().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword));
            }
        });

        mHistoryClear.setOnClickListener(this::onHistoryClearClick);
        mSearchHintRefresh.setOnClickListener(this::onRefreshClick);
    }
}

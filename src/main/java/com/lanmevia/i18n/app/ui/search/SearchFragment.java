/*
 * Shows paged search results for a keyword and, when nothing is found, an empty state with
 * recommended books. The first keyword comes from the fragment arguments, and later ones come
 * through SearchEvent on the bus while the fragment is resumed. doSearch hands the keyword and the
 * filter conditions to the view model. Results return as Resource values whose state drives both
 * the status layout and the adapter. Load-more asks the view model for the next page and the
 * adapter appends it. The root view is cached and is detached from its old parent in
 * onDestroyView.
 */
package com.lanmevia.i18n.app.ui.search;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.EvbetorApp;
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity;

import app.common.core.event.bus.Backend;
import app.message.ErrorMessagesKt;
import app.resource.Resource;
import app.resource.ResourceState;
import app.service.ServiceLocator;
import app.ui.status.StatusHelper;
import app.util.ToastUtils;
import app.book.model.RecommendBlock;
import app.book.model.SearchBook;
import app.book.model.TotalPagination;
import app.analytics.AnalyticsHelper;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.ui.dimen.DimenUtil;

public class SearchFragment extends Fragment {
  /**
   * SearchActivity uses this tag to check whether a results fragment is already shown.
   */
  public static final String TAG = SearchFragment.class.getName();
  private static final String ARGS_KEYWORD = "args_keyword";
  public String keyword;

  @BindView(R.id.search_result_list) public RecyclerView mSearchList;
  @BindView(R.id.search_result_status) public NewStatusLayout mStatusLayout;

  public StatusHelper statusHelper;
  public SearchResultAdapter resultAdapter;
  public SearchEmptyRecommendAdapter emptyRecommendAdapter;

  public CompositeDisposable disposables;
  public View rootView;
  public HashMap<String, String> conditions = new HashMap<>();
  public SearchViewModel viewModel;

  /**
   * The keyword travels in the arguments bundle, which the fragment manager restores after
   * recreation.
   */
  public static Fragment newInstance(String keyword) {
    Fragment fragment = new SearchFragment();
    Bundle args = new Bundle(1);
    args.putString(ARGS_KEYWORD, keyword);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // A missing key yields an empty string rather than null, so doSearch can call startsWith on
      // it.
      keyword = args.getString(ARGS_KEYWORD, "");
    }
    disposables = new CompositeDisposable();
    viewModel = new SearchViewModel(ServiceLocator.getSearchRepository());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Setup runs only on the first inflation; later calls return the cached view without rebinding
    // or resubscribing.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.search_result_frag, container, false);
      ButterKnife.bind(this, rootView);
      setupRecyclerView();
      initResultList();
      bindViewModel();
      // The view model is attached after both streams are subscribed.
      viewModel.attach();
    }
    return rootView;
  }

  public final void initResultList() {
    // The adapter calls onLoadMore when the list scrolls to its end while load-more is enabled.
    resultAdapter.setOnLoadMoreListener(this::onLoadMore, mSearchList);
    mSearchList.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The book comes from the adapter's own data at the tapped position; its id is logged and
        // then opens the book detail screen.
        SearchBook book = getResultAdapter(SearchFragment.this).getData().get(position);
        HashMap map = new HashMap<>();
        map.put("book_id", book.getId() + "");
        AnalyticsHelper.logEvent("search_book", ServiceLocator.getUserId(), map);
        BookDetailActivity.launch(requireContext(), book.getId());
      }
    });
  }

  public final void bindViewModel() {
    // Result handling runs on the main thread because onSearchResult touches the adapter and the
    // status views.
    Disposable searchDisposable = viewModel.getSearchResultObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::onSearchResult)
        .subscribe();
    disposables.add(searchDisposable);

    Disposable recommendDisposable = viewModel.getRecommendObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onRecommendResult);
    disposables.add(recommendDisposable);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The root view is removed from its parent because a view that still has a parent cannot be
    // added again when onCreateView returns the cached view.
    viewModel.clear();
    disposables.dispose();
    ViewParent parent = rootView.getParent();
    if (parent != null) {
      ViewGroup container = (ViewGroup) parent;
      container.removeView(rootView);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A search for the stored keyword runs each time a view is created.
    doSearch(keyword);
  }

  @Override public void onResume() {
    super.onResume();
    Backend.client().register(this);
  }

  @Subscribe public void onReceiveKeyword(SearchActivity.SearchEvent event) {
    // Empty keywords are skipped, so clearing the input does not start a search here. Otherwise
    // the status view is reset before searching.
    if (event.getKeyword().isEmpty()) return;
    statusHelper.resetState();
    doSearch(event.getKeyword());
  }

  @Override public void onPause() {
    super.onPause();
    Backend.client().unregister(this);
  }

  public final void setupRecyclerView() {
    {
      mSearchList.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
          super.getItemOffsets(outRect, view, parent, state);
          final int position = parent.getChildAdapterPosition(view);
          // Only position 0 gets an 8dp top gap, and every row gets an 8dp bottom gap. Rows are
          // therefore 8dp apart, with 8dp above the first one.
          if (position == 0) outRect.top = ((int) DimenUtil.dpToPx(8.0F));
          outRect.bottom = ((int) DimenUtil.dpToPx(8.0F));
        }
      });
      LinearLayoutManager llm = new LinearLayoutManager(getContext());
      mSearchList.setLayoutManager(llm);
      resultAdapter = new SearchResultAdapter();
      emptyRecommendAdapter = new SearchEmptyRecommendAdapter();
      mSearchList.setAdapter(resultAdapter);
      // Binding to the RecyclerView lets the adapter manage its load-more footer on that list.
      resultAdapter.bindToRecyclerView(mSearchList);
      resultAdapter.setEnableLoadMore(true);
      statusHelper = new StatusHelper(mStatusLayout);
      statusHelper.setRetryListener(this::onRetryClick);
    }
    setupDrawables();
  }

  private void onRetryClick(View v) {
    doSearch(keyword);
  }

  public final void setupDrawables() {
    // Each drawable that resolves has its bounds set to its minimum size; a null result is
    // skipped.
    Drawable reds = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_red_bottom);
    Drawable redt = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_red_top);
    if (reds != null)
      reds.setBounds(0, 0, reds.getMinimumWidth(), reds.getMinimumHeight());
    if (redt != null)
      redt.setBounds(0, 0, redt.getMinimumWidth(), redt.getMinimumHeight());
  }

  /**
   * Stores the keyword for retries. A keyword starting with "00" searches only when
   * app.shouldRefresh() is true and then calls markActive. Otherwise it shows a toast, shows the
   * network error only if no results are on screen, and returns true. In every other case it
   * returns false.
   */
  public final Boolean doSearch(String keyword) {
    this.keyword = keyword;
    if (keyword.startsWith("00")) {
      EvbetorApp app = ((EvbetorApp) requireContext().getApplicationContext());
      if (app.shouldRefresh()) {
        search(keyword);
        statusHelper.resetState();
        app.markActive();
      } else {
        ToastUtils.showToast(requireContext(), getString(R.string.error_search_out_limit));
        if (resultAdapter.getData().isEmpty())
          statusHelper.showNetworkError();
        return true;
      }
    } else {
      search(keyword);
      statusHelper.resetState();
    }
    return false;
  }

  public final void search(String keyword) {
    // Filters are read from conditions by string-resource keys, and a key with no entry passes
    // null.
    viewModel.startSearch(keyword,
        conditions.get(getString(R.string.search_condition_classify_key)),
        conditions.get(getString(R.string.search_condition_sort_key)),
        conditions.get(getString(R.string.search_condition_status_key))
    );
  }

  private void onLoadMore() {
    viewModel.searchAgain();
  }

  private void onRecommendResult(RecommendBlock recommend) throws Exception {
    // Shows the empty state titled with the block name. A tap logs the block id and the book id,
    // then opens the book detail screen.
    statusHelper.showEmptyWithRecommend(R.drawable.img_list_empty_search,
        getString(R.string.search_page_empty_hint),
        recommend.getName(), new LinearLayoutManager(getContext()), emptyRecommendAdapter,
        new OnItemClickListener() {
          @Override
          public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            HashMap map = new HashMap<>();
            map.put("position", recommend.getId() + "");
            map.put("book_id", adapter.getItemId(position) + "");
            AnalyticsHelper.logEvent("search_recommend_empty", ServiceLocator.getUserId(), map);
            BookDetailActivity.launch(requireContext(), (int) adapter.getItemId(position));
          }
        });
    // Data goes in after the status helper has received the adapter it displays.
    emptyRecommendAdapter.setNewData(recommend.getData());
  }

  private void onSearchResult(Resource resource) throws Exception {
    // On success the page is appended. A next value of -1 calls loadMoreEnd to stop paging; null
    // or any other value calls loadMoreComplete to allow another page. A null payload changes
    // nothing.
    if (resource.getState() instanceof ResourceState.Success) {
      statusHelper.showContent();
      TotalPagination result = (TotalPagination) resource.getData();
      if (result != null) {
        resultAdapter.addData(result.getData());
        if (((TotalPagination) resource.getData()).getNext() != null &&
            ((TotalPagination) resource.getData()).getNext() == -1) {
          resultAdapter.loadMoreEnd();
        } else {
          resultAdapter.loadMoreComplete();
        }
      }
    } else if (resource.getState() instanceof ResourceState.Error) {
      // The full error view appears only when the list is empty, so a failed later page keeps the
      // shown results and marks the footer as failed. The toast text comes from the error code and
      // message.
      if (resultAdapter.getData().isEmpty()) statusHelper.showNetworkError();
      resultAdapter.loadMoreFail();
      ResourceState.Error state = ((ResourceState.Error) resource.getState());
      String message = ErrorMessagesKt.getErrorMessage(requireContext(), state.getCode(), state.getMessage());
      ToastUtils.showToast(getContext(), message);
    } else if (resource.getState() instanceof ResourceState.Idle) {
      // Idle and Empty both clear the list in place and refresh it. Idle resets the status view,
      // while Empty shows the error state.
      resultAdapter.getData().clear();
      resultAdapter.notifyDataSetChanged();
      statusHelper.resetState();
    } else if (resource.getState() instanceof ResourceState.Empty) {
      resultAdapter.getData().clear();
      resultAdapter.notifyDataSetChanged();
      statusHelper.showError();
    }
  }

  /**
   * Static accessor used by the anonymous click listener to reach this fragment's adapter.
   */
  public static SearchResultAdapter getResultAdapter(SearchFragment fragment) {
    return fragment.resultAdapter;
  }
}

/*
 * Runs the search screen: an input field above a container that starts with SearchHintFragment and
 * switches to SearchFragment once text is present. Each keystroke updates the clear button at
 * once. After a 500 ms pause the text decides which fragment is shown and is posted on the event
 * bus as SearchEvent.KEYWORD, which SearchFragment handles. The activity is registered on the bus
 * only between onResume and onPause, and in that window a HistoryEvent copies its keyword into the
 * field. Losing focus saves a non-empty trimmed keyword to history and hides the keyboard.
 */
package com.lanmevia.i18n.app.ui.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;

import app.common.core.event.bus.Backend;
import app.service.ServiceLocator;
import app.util.AndroidUtils;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import elritix.io.component.util.ViewFinder;

public class SearchActivity extends BaseActivity {
  @BindView(R.id.search_view) public EditText mEditText;
  @BindView(R.id.toolbar) public Toolbar mViewToolbar;
  @BindView(R.id.search_view_cancel) public View mViewCancel;

  public CompositeDisposable disposables = new CompositeDisposable();
  public SearchViewModel viewModel;

  /**
   * The intent carries no data Uri, so handleIntentKeyword does nothing on this path.
   */
  public static void start(Context context) {
    Intent searchIntent = new Intent(context, SearchActivity.class);
    context.startActivity(searchIntent);
  }

  /**
   * Takes the keyword query parameter from the launching Uri and puts it in the field with the
   * cursor at its end. Setting the text fires the text-change stream, so this must run after
   * onCreate has subscribed to it.
   */
  public final void handleIntentKeyword() {
    Uri uri = getIntent().getData();
    if (uri != null) {
      String searchKey = uri.getQueryParameter("keyword");
      String section = uri.getQueryParameter("section");
      if (searchKey != null) {
        mEditText.setText(searchKey);
        mEditText.setSelection(searchKey.length());
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    viewModel = new SearchViewModel(ServiceLocator.getSearchRepository());
    ButterKnife.bind(this);

    mViewCancel.setOnClickListener(this::onClearClick);
    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    mViewToolbar.setNavigationOnClickListener(this::onNavigationClick);

    /* Setup search input */
    Disposable searchObservable = com.jakewharton.rxbinding3.widget.RxTextView.textChanges(mEditText)
        .doOnNext(this::updateCancelVisibility)
        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .doOnNext(this::showSearchResult)
        .subscribe(text -> Backend.client().post(SearchEvent.KEYWORD.setKeyword(text)));
    // textChanges also emits the current text on subscribe. Debouncing on the main thread keeps
    // showSearchResult and the bus post on the UI thread. Typing "abc" quickly gives a single post
    // of "abc" 500 ms after the last key.
    disposables.add(searchObservable);

    /* Run the search when the user hits the IME search button */
    Disposable actionObservable = com.jakewharton.rxbinding3.widget.RxTextView.editorActions(mEditText, action -> (action == EditorInfo.IME_ACTION_SEARCH))
        .doOnNext(this::onEditorAction)
        .subscribe();
    // Only IME_ACTION_SEARCH passes the filter. onEditorAction shows results without waiting for
    // the debounce and clears focus, which makes onFocusChange save the keyword.
    disposables.add(actionObservable);

    mEditText.setOnFocusChangeListener(this::onFocusChange);

    {
      // A hint fragment already present under its tag, as after recreation, is reused; otherwise a
      // new one is made. Either way it replaces the container's content.
      FragmentManager manager = getSupportFragmentManager();
      Fragment match = manager.findFragmentByTag(SearchHintFragment.TAG);
      FragmentTransaction transaction = manager.beginTransaction();
      if (match != null) {
        transaction.replace(R.id.container, match, SearchHintFragment.TAG);
      } else {
        transaction.replace(R.id.container, SearchHintFragment.newInstance(), SearchHintFragment.TAG);
      }
      transaction.commit();
    }

    // Runs last, so the prefilled keyword goes through the text pipeline that is already
    // subscribed.
    handleIntentKeyword();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  /**
   * Runs on every emission before the debounce, so the clear button follows the text with no
   * delay.
   */
  private void updateCancelVisibility(final CharSequence s) throws Exception {
    if (s.length() > 0) {
      mViewCancel.setVisibility(View.VISIBLE);
    } else {
      mViewCancel.setVisibility(View.GONE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Bus registration is limited to resumed time, so HistoryEvent is only delivered while the
    // activity is in front.
    Backend.client().register(this);
  }

  @Override public void onPause() {
    super.onPause();
    Backend.client().unregister(this);
  }

  /**
   * The action code is ignored because the filter has already passed only search actions.
   */
  private void onEditorAction(Integer integer) throws Exception {
    String text = mEditText.getText().toString();
    showSearchResult(mEditText.getText());
    mEditText.clearFocus();
  }

  /**
   * Only focus loss matters: a blank keyword such as "   " trims to empty and is not saved.
   */
  private void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      String keyword = mEditText.getText().toString().trim();
      if (!keyword.isEmpty()) viewModel.saveSearchHistory(keyword);
      AndroidUtils.toggleSoftInput(mEditText, false);
    }
  }

  private void onClearClick(View v) {
    // Emptying the field goes through textChanges, and after the debounce showSearchResult pops
    // the results fragment.
    mEditText.setText("");
    mEditText.requestFocus();
    AndroidUtils.toggleSoftInput(mEditText, true);
  }

  private void onNavigationClick(View v) {
    onBackPressed();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The field takes focus before the text is set. The new text then runs through the debounce
   * pipeline and starts a search.
   */
  @Subscribe public void onHistoryEvent(HistoryEvent event) {
    mEditText.requestFocus();
    mEditText.setText(event.getKeyword());
    mEditText.setSelection(event.getKeyword().length());
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first. Clearing the field afterwards also sends an empty text
    // into the search pipeline.
    super.onBackPressed();
    mEditText.setText("");
  }

  /**
   * On finger-up while the field has focus, this finds the view under the touch point. Anything
   * other than the field or the clear button drops focus, which saves history and hides the
   * keyboard. The event is always passed on to the normal dispatch.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (mEditText.isFocused()) {
        View v = ViewFinder.findViewAt((ViewGroup) getWindow().getDecorView(),
            ((int) event.getX()), (int) event.getY());
        if (v != mEditText && v != mViewCancel) {
          mEditText.clearFocus();
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Non-empty text adds SearchFragment to the back stack only if none exists. Later keywords reach
   * an existing fragment through the bus, not through a new instance. Empty text pops the back
   * stack and returns to the hint fragment. For example, "a" adds the fragment, "ab" only posts,
   * and "" pops.
   */
  public final void showSearchResult(final CharSequence text) {
    final FragmentManager manager = getSupportFragmentManager();
    if (text.length() > 0) {
      mViewCancel.setVisibility(View.VISIBLE);
      final String tag = SearchFragment.TAG;
      if (manager.findFragmentByTag(tag) != null) return;
      FragmentTransaction f = manager.beginTransaction();
      f.replace(R.id.container, SearchFragment.newInstance(text.toString()), tag);
      f.addToBackStack(tag);
      f.commit();
    } else {
      manager.popBackStack();
    }
  }

  /**
   * Has a single constant holding a mutable keyword, so every post reuses the same instance with
   * its keyword overwritten.
   */
  public enum SearchEvent {
    KEYWORD;

    private String keyword;

    public String getKeyword() {
      return keyword;
    }

    public SearchEvent setKeyword(CharSequence text) {
      this.keyword = text.toString();
      return this;
    }
  }

  /**
   * Like SearchEvent, the one EVENT instance is reused and only its keyword changes between posts.
   */
  public enum HistoryEvent {
    EVENT;

    private String keyword;

    public String getKeyword() {
      return keyword;
    }

    public HistoryEvent setKeyword(CharSequence text) {
      this.keyword = text.toString();
      return this;
    }
  }
}

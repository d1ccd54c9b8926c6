/*
 * Shows a book's chapter catalog in a list, built from the book id that the launching intent
 * carries. A CatalogPresenter does the loading. The activity subscribes on the main thread to its
 * catalog, subscription, book and cached-id streams and passes each result to a CatalogAdapter or
 * to the header text. A bound download service reports status changes, and each one triggers a
 * fresh progress request for the same book. The sort label, pull-to-refresh and item clicks feed
 * back into the adapter, the presenter or other screens. onDestroy releases the presenter, the
 * collected subscriptions and the service binding.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.service.BookDownloadService;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;

import group.deny.app.reader.ReaderActivity;

import app.resource.Resource;
import app.resource.ResourceState;
import app.util.ToastUtils;
import app.message.ErrorMessagesKt;
import app.book.model.Book;
import app.book.model.Chapter;
import app.book.model.ChapterBatch;
import app.analytics.AnalyticsHelper;
import app.catalog.CatalogAdapter;
import app.catalog.CatalogPresenter;
import app.service.ServiceLocator;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BookIndexActivity extends BaseActivity {

  /**
   * Created in onCreate with the book id, so it is null until then; onResume and onDestroy expect
   * it to exist.
   */
  public CatalogPresenter indexPresenter;

  /**
   * Collects the refresh, catalog, subscription, book and cached-id subscriptions so that
   * onDestroy can dispose of them together.
   */
  public io.reactivex.disposables.CompositeDisposable disposables4 = new io.reactivex.disposables.CompositeDisposable();

  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.book_detail_refresh) public SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.book_index_list) public ListView mIndexList;
  @BindView(R.id.book_index_sort) public TextView mSortView;
  @BindView(R.id.book_index_num) public TextView mCatalogNum;

  public CatalogAdapter indexAdapter;

  /**
   * True when the list is shown in reversed order. Both the sort toggle and each new catalog load
   * read it, so freshly loaded chapters keep the order the user picked.
   */
  public boolean reversed = false;

  // book id for book related chapter lists
  public int bookId;

  /**
   * Last book received from the presenter's book stream; null until that stream emits.
   */
  public Book book;

  /**
   * Assigned only when the service connects, which is why onDestroy checks it for null before
   * using it.
   */
  public BookDownloadService.DownloadBinder downloadBinder;

  // service connection to bind a service related to the activity
  public ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      // Starting the service as well as binding it keeps the service running after this activity
      // unbinds in onDestroy.
      startService(new Intent(BookIndexActivity.this, BookDownloadService.class));
      downloadBinder = (BookDownloadService.DownloadBinder) binder;
      // Connection callbacks are delivered on the main thread after onCreate has returned, so
      // bookId is already read here even though binding begins before readBookId.
      downloadBinder.addListener(bookId, downloadListener);
      downloadBook();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      downloadBinder.removeListener(bookId, downloadListener);
    }
  };

  // service listener
  public BookDownloadService.DownloadListener downloadListener =
      new BookDownloadService.DownloadListener() {

        @Override
        public void onProgress(int progress, int total) {
        }

        @Override
        public void onStatusChanged(int status) {
          // Every status change asks the binder for the book's progress again; onProgress does
          // nothing.
          downloadBook();
        }
      };

  /**
   * Stores the id under the same "book_id" key that readBookId reads back.
   */
  public static void start(Context context, int bookId) {
    Intent intent = new Intent(context, BookIndexActivity.class);
    intent.putExtra("book_id", bookId);
    context.startActivity(intent);
  }

  public final void readBookId() {
    // -1 marks a missing extra, and onResume uses it to skip the subscription load.
    bookId = getIntent().getIntExtra("book_id", -1);
  }

  public final void downloadBook() {
    // Reached only after onServiceConnected has assigned the binder.
    downloadBinder.getBookProgress(bookId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_index);
    ButterKnife.bind(this);

    bindService(new Intent(this, BookDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);

    // Must run before the presenter is built below, because the presenter is constructed with this
    // id.
    readBookId();

    setupToolbar();

    // The spinner stays on until the first catalog result turns it off, whether that result is a
    // success or an error.
    mRefreshLayout.setRefreshing(true);

    com.jakewharton.rxbinding3.view.RxView.clicks(mSortView)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(this::toggleSortOrder)
        .subscribe();

    io.reactivex.disposables.Disposable refreshDisposable = com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout.refreshes(mRefreshLayout)
        .doOnNext(this::onRefreshRequested)
        .subscribe();

    disposables4.addAll(refreshDisposable);

    indexAdapter = new CatalogAdapter(this, new ArrayList<>());
    mIndexList.setAdapter(indexAdapter);

    indexPresenter = new CatalogPresenter(bookId, ServiceLocator.getUserRepository(),
        ServiceLocator.getBookDetailRepository());
    indexPresenter.loadAll();

    // A successful list stops the spinner, is reversed if the user chose reversed order, and then
    // replaces the adapter's chapters. For example, with reversed set, a load of chapters 1, 2, 3
    // is shown as 3, 2, 1.
    io.reactivex.disposables.Disposable catalogDisposable = indexPresenter.catalogStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // errors are shown as a toast and filtered out
        .filter(this::handleLoadResult)
        .map(Resource::getData)
        .doOnNext(this::finishRefreshing)
        .doOnNext(this::reverseIfNeeded)
        .subscribe(this::showChapters);

    disposables4.add(catalogDisposable);

    io.reactivex.disposables.Disposable subscriptionDisposable = indexPresenter.subscriptionStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(this::updateChapters)
        .subscribe();

    disposables4.add(subscriptionDisposable);

    io.reactivex.disposables.Disposable bookDisposable = indexPresenter.bookStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(this::showCatalogInfo)
        .subscribe();

    disposables4.add(bookDisposable);

    io.reactivex.disposables.Disposable cachedIdsDisposable = indexPresenter.cachedIdsStream()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(this::updateDownloadedStatus)
        .subscribe();

    disposables4.add(cachedIdsDisposable);

    // Clicks reach onChapterClick with the row position.
    mIndexList.setOnItemClickListener(this::onChapterClick);
  }

  private void updateDownloadedStatus(Set<String> ids) throws Exception {
    indexAdapter.setCachedIds(ids);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    indexPresenter.clear();
    disposables4.dispose();
    // the service may not have connected yet
    if (downloadBinder != null) {
      downloadBinder.removeListener(bookId, downloadListener);
    }
    unbindService(serviceConnection);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  public final void setupToolbar() {
    setSupportActionBar(mToolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar returns this toolbar's bar because setSupportActionBar ran just above.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(getString(R.string.title_directory));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads subscription state each time the screen comes back to the foreground, unless the
    // book id was missing.
    if (bookId != -1) {
      indexPresenter.loadSubscription();
    }
  }

  /**
   * The label is chosen from the order before the flip. From the default state, it shows the
   * positive string, the adapter's list is reversed in place and redrawn, and reversed becomes
   * true.
   */
  private void toggleSortOrder(Unit unit) throws Exception {
    if (reversed) {
      mSortView.setText(getString(R.string.reverse));
    }
    else {
      mSortView.setText(getString(R.string.positive));
    }
    Collections.reverse(indexAdapter.getChapters());
    indexAdapter.notifyDataSetChanged();
    reversed = !reversed;
  }

  private void onRefreshRequested(Unit unit) throws Exception {
    indexPresenter.loadCatalog(true);
  }

  /**
   * Any state other than Success is cast to Error, so only those two states are expected. The
   * spinner stops, and a message built from the error's code and text is shown as a toast.
   */
  private boolean handleLoadResult(Resource<List<Chapter>> resource) throws Exception {
    if (resource.getState() instanceof ResourceState.Success) {
      return true;
    }
    else {
      mRefreshLayout.setRefreshing(false);
      ResourceState.Error errorState = (ResourceState.Error) resource.getState();
      ToastUtils.showToast(this, ErrorMessagesKt.getErrorMessage(this,
              errorState.getCode(), errorState.getMessage()));
      return false;
    }
  }

  private void finishRefreshing(List<Chapter> chapters) throws Exception {
    mRefreshLayout.setRefreshing(false);
  }

  /**
   * Reverses the emitted list in place before showChapters receives it.
   */
  private void reverseIfNeeded(List<Chapter> chapters) throws Exception {
    if (reversed) {
      Collections.reverse(chapters);
    }
  }

  private void showChapters(List<Chapter> chapters) throws Exception {
    indexAdapter.replaceChapters(chapters);
  }

  private void updateChapters(ChapterBatch chapterBatch) throws Exception {
    indexAdapter.applySubscription(chapterBatch);
  }

  private void showCatalogInfo(Book book) throws Exception {
    this.book = book;
    String catalogStatus;

    // Status 2 picks the finished-catalog string; any other status picks the updating one.
    if (this.book.getStatus() == 2) {
      catalogStatus = getResources().getString(R.string.book_finish_chapter_catalog);
    }
    else {
      catalogStatus = getResources().getString(R.string.book_updating_chapter_catalog);
    }

    // For 120 chapters the header reads "共120", then the chapter string, a space and the status
    // string.
    mCatalogNum.setText("共" + this.book.getChapterCount() + this.getString(R.string.chapter) +
        " " + catalogStatus);
  }

  private void onChapterClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the adapter's current list, so it already reflects any reversal.
    Chapter chapter = indexAdapter.getChapters().get(position);
    // A chapter with vip 1 opens login when the user id is 0. Otherwise the code logs an
    // index_read_book event tagged with the book id and opens the reader at this chapter.
    if (chapter.getVip() == 1 && ServiceLocator.getUserId() == 0) {
      LoginActivity.start(this);
    }
    else {
      HashMap<String, String> tag = new HashMap<>();
      tag.put("book_id", chapter.getBookId() + "");
      AnalyticsHelper.logEvent("index_read_book", ServiceLocator.getUserId(), tag);
      ReaderActivity.startReader(this, chapter.getBookId(), chapter.getId());
    }
  }
}

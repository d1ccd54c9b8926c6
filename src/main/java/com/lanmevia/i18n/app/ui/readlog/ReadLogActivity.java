/*
 * Shows the user's reading history as a list of books and opens the reader for the tapped book.
 * onCreate binds the views, builds an adapter that starts empty and has an empty-state view,
 * subscribes to the view model's read-log stream and only then calls refresh. Each emitted list
 * replaces the adapter's data on the main thread, and a stream error is logged and shown in a
 * Snackbar. The disposable set and the view model are both released in onDestroy.
 */
package com.lanmevia.i18n.app.ui.readlog;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.ui.bookshelf.widget.EmptyView;

import app.service.ServiceLocator;
import app.analytics.AnalyticsHelper;

import group.deny.app.reader.ReaderActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.dimen.StatusBarUtils;

public class ReadLogActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.reader_log_refresh)
    public SwipeRefreshLayout mLayout;

    @BindView(R.id.reader_log_list)
    public RecyclerView mRecyclerView;

    /**
     * Holds the read-log subscription so that onDestroy can cancel it with one dispose call.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Field initializers run before onCreate, so the repository is looked up when the activity is
     * constructed.
     */
    public ReadLogViewModel viewModel = new ReadLogViewModel(ServiceLocator.getBookDetailRepository());
    public ReadLogAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_log_act);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.read_log);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);

        StatusBarUtils.setupStatusBar(getWindow());
        adapter = new ReadLogAdapter(new ArrayList<>());

        // Turns off the pull-to-refresh gesture, so the layout only wraps the list and never
        // starts a refresh itself.
        mLayout.setEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        EmptyView mNetErrorView = new EmptyView(this);
        mNetErrorView.showStatus(EmptyView.Status.EMPTY, R.drawable.hint_nothing, getString(R.string.empty_text_read_log));
        // The adapter shows this view whenever it holds no items, which includes the time before
        // the first emission and an empty history.
        adapter.setEmptyView(mNetErrorView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // ReadLogAdapter.getItemId returns the book id, narrowed here to int for the
                // analytics payload, where it is sent as a string.
                int bookId = (int) ReadLogActivity.this.adapter.getItemId(position);
                HashMap map = new HashMap<>();
                map.put("book_id", bookId + "");
                AnalyticsHelper.logEvent("recents_book", ServiceLocator.getUserId(), map);
                // Opens the reader for the same book id; -1 and true are passed to startReader
                // exactly as written.
                ReaderActivity.startReader(ReadLogActivity.this, (int) adapter.getItemId(position), -1 , true);
            }
        });
        // The subscription is set up before refresh() is called, so the stream already has a
        // listener when the request is made.
        loadReadLog();
        viewModel.refresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposing first stops any late emission from reaching the adapter; viewModel.clear()
        // then releases the view model's own work.
        disposables.dispose();
        viewModel.clear();
    }

    private void loadReadLog()
    {
        // Emissions end on the main thread, which setNewData needs because it updates the
        // RecyclerView. Errors go to showLoadError and completion does nothing.
        Disposable result = viewModel.getReadLogObservable()
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logs -> adapter.setNewData(logs), this::showLoadError, () -> {});
        disposables.add(result);
    }

    private void showLoadError(Throwable e) throws Exception
    {
        // Logs the throwable with its stack trace, then shows a long Snackbar anchored to the list
        // so the user sees that loading failed.
        Logger.e(e, "获取阅读记录失败");
        Snackbar.make(mRecyclerView, getString(R.string.error_get_read_log), Snackbar.LENGTH_LONG)
                .show();
    }

    private void onNavigationClick(View views)
    {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up item and the navigation listener both lead to onBackPressed. The
        // superclass still receives the item afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

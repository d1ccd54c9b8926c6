/*
 * Screen that lists books with auto-subscribe turned on and lets the user turn it off one book at
 * a time. onCreate builds a BookListViewModel, an empty adapter and a StatusHelper for empty and
 * retry states. onResume subscribes to the book list and starts the view model, and onPause clears
 * both, so each return to the screen reloads the list. Turning a book off goes from the adapter
 * callback through a confirmation dialog, then removes the row and saves a false state for that
 * book.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.view.HintDialog;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;

import app.service.ServiceLocator;
import app.ui.status.StatusHelper;
import app.book.model.Book;
import app.viewmodel2.BookListViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SubscribeSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.auto_subscribe_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.auto_subscribe_status)
    public NewStatusLayout mViewStatus;


    public BookListViewModel viewModel;
    public AutoSubscribeAdapter adapter;
    public StatusHelper statusPresenter;
    public CompositeDisposable disposables = new CompositeDisposable();

    private void observeSettings() {
        Disposable d = this.viewModel.getBookList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSubscribeList);
        disposables.add(d);
    }

    /**
     * The positive action removes the row at the given position and saves auto-subscribe as false
     * for that book id. It returns null because the action has to return a value.
     */
    private void confirmDisableAutoSubscribe(int bookId, int position) {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setTitle("是否关闭自动订阅");
        hintDialog.setContent("关闭后，阅读到VIP章节\n将不再自动收费");
        hintDialog.setPositiveAction(() -> {
            adapter.removeItem(bookId, position);
            viewModel.saveBookState(bookId, false);
            return null;
        });
        hintDialog.show();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubscribeSettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_setting_act);
        ButterKnife.bind(this);

        this.viewModel = new BookListViewModel(ServiceLocator.getBookDetailRepository());

        mToolbar.setTitle(R.string.auto_subscribe_setting);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        // The adapter starts empty. Data only arrives through showSubscribeList once onResume
        // starts the view model.
        adapter = new AutoSubscribeAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(llm);
        // Fixed size means item changes do not make the RecyclerView remeasure itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);


        adapter.setOnSubscribeListener((bookId, position) -> {
            confirmDisableAutoSubscribe(bookId, position);
        });

        StatusHelper statusHelper = new StatusHelper(mViewStatus);
        statusHelper.setRetryListener(this::onRetry);
        this.statusPresenter = statusHelper;
    }

    /**
     * Clearing before starting again drops any load still running, so a retry begins one fresh
     * request.
     */
    private void onRetry(View view) {
        statusPresenter.resetState();
        viewModel.clear();
        viewModel.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subscriptions and view-model work are cleared on pause. onResume subscribes and calls start
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
        this.viewModel.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeSettings();
        this.viewModel.start();
    }

    /**
     * An empty list shows the empty view and never reaches the adapter. Content is shown only
     * for a non-empty list.
     */
    public void showSubscribeList(List<Book> response) {
        if (response.isEmpty()) {
            statusPresenter.getLayout().showEmpty();
        } else {
            statusPresenter.showContent();
            adapter.setNewData(response);
        }
    }
}

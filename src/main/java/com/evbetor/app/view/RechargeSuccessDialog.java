/*
 * Shows a dialog after a payment, renewal or purchase, with a title chosen by one of three factory
 * methods and optional recommendations beneath it. The constructor inflates the layout and binds
 * the views straight away, so setRechargeData can fill them before the dialog is shown, and show
 * does nothing until that data is set. setRechargeData picks one recommendation layout by checking
 * the banner, the recommends and the event in that order: a clickable banner, a three-column book
 * grid, or an event list with a footer. Book, banner and footer clicks navigate and then dismiss
 * the dialog.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity;
import com.lanmevia.i18n.app.ui.coupon.CouponActivity;

import app.ui.grid.GridSpacingDecoration;
import app.analytics.AnalyticsHelper;
import app.base.navigation.NavigationRouter;
import app.book.model.Book;
import app.book.model.DialogEvent;
import app.book.model.DialogEventList;
import app.book.model.DialogRecommend;
import app.book.model.DialogRecommendBanner;
import app.book.model.Image;
import app.book.model.StoreRecommend;
import app.service.ServiceLocator;
import app.ui.image.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RechargeSuccessDialog extends Dialog {

  /**
   * clear() in onDetachedFromWindow disposes whatever was added here, and the container can still
   * be reused afterwards.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  @BindView(R.id.dialog_recharge_title) public TextView mDialogRechargeTitle;
  @BindView(R.id.dialog_recharge_desc) public TextView mDialogRechargeDesc;
  @BindView(R.id.dialog_recharge_button_positive) public View mPositive;
  @BindView(R.id.dialog_recommend_list) public RecyclerView mBookListView;
  @BindView(R.id.dialog_banner_cover) public ImageView mBannerImageView;
  @BindView(R.id.dialog_recommend_title) public TextView mRecommendTitle;
  @BindView(R.id.dialog_recommend_title_group) public View mRecommendGroup;
  @BindView(R.id.dialog_recharge_desc_group) public Group mRecommendDescGroup;

  /**
   * Inflated once in the constructor and passed to setContentView in onCreate, so the views that
   * setRechargeData fills before show are the ones displayed.
   */
  public View rootView;

  /**
   * Stays null until setRechargeData runs; show() checks it and does nothing while it is null.
   */
  public DialogRecommend rechargeData = null;

  /**
   * Written to the title view only inside setRechargeData, not at construction.
   */
  public String title;

  public static RechargeSuccessDialog createPaySuccessDialog(Context context) {
    return new RechargeSuccessDialog(context, context.getString(R.string.payment_pay_success));
  }
  public static RechargeSuccessDialog createRenewSuccessDialog(Context context) {
    return new RechargeSuccessDialog(context, context.getString(R.string.account_discount_renew_succeeded));
  }
  public static RechargeSuccessDialog createPurchaseSuccessDialog(Context context) {
    return new RechargeSuccessDialog(context, context.getString(R.string.account_discount_purchase_succeeded));
  }

  /**
   * The layout is inflated with no parent, so the window size is set separately in onStart.
   * Binding happens here rather than in onCreate so the fields are usable before the dialog is
   * shown.
   */
  public RechargeSuccessDialog(Context context, String title) {
    super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    this.title = title;
    this.setCancelable(true);
    rootView = getLayoutInflater().inflate(R.layout.dialog_recharge_success, null, false);
    ButterKnife.bind(this, rootView);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(rootView);
    bindPositiveClick();
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    disposables.clear();
  }

  @Override public void onStart() {
    super.onStart();
    // The window is 80% of the screen width, and its height follows the content. For example, a
    // 1080-pixel-wide screen gives an 864-pixel window.
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    if (getWindow() != null) {
      getWindow().setLayout((int) (0.8 * width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Must be called before show. rechargeData itself must not be null, because getResult is called
   * on it unconditionally. The description is set only when a result exists. Only the first
   * non-null of banner, recommends and event is displayed; when all three are null, the
   * recommendation group is hidden and only the description group shows.
   */
  public void setRechargeData(DialogRecommend rechargeData) {
    this.rechargeData = rechargeData;
    if (rechargeData.getResult() != null) {
      mDialogRechargeDesc.setText(rechargeData.getResult().getDesc());
    }
    mDialogRechargeTitle.setText(title);
    if (rechargeData.getBanner() != null) {
      showEventRecommend(rechargeData.getBanner());
    } else if (rechargeData.getRecommends() != null) {
      showGridRecommend(rechargeData.getRecommends());
    } else if (rechargeData.getEvent() != null) {
      showBookRecommend(rechargeData.getEvent());
    } else {
      mRecommendGroup.setVisibility(View.GONE);
      mRecommendDescGroup.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void show() {
    // Without data the dialog is silently never displayed, so callers must call setRechargeData
    // first.
    if (rechargeData == null) {
      return;
    }
    super.show();
  }

  public final void bindPositiveClick() {
    mPositive.setOnClickListener(this::onPositiveClicked);
  }

  /**
   * addItemDecoration and addOnItemTouchListener append rather than replace, so this is meant to
   * run once per dialog. Each book tap logs an analytics event with the position id and book id,
   * opens that book's detail screen and dismisses.
   */
  public final void showGridRecommend(StoreRecommend recommend) {
    mRecommendDescGroup.setVisibility(View.VISIBLE);
    mRecommendTitle.setText(recommend.getName());
    mBookListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    GridSpacingDecoration.Builder decorationBuilder = new GridSpacingDecoration.Builder();
    decorationBuilder.setSpacingAndRowTop(16, 8);
    decorationBuilder.setEdge(16);
    mBookListView.addItemDecoration(decorationBuilder.build());
    RecommendBookAdapter2 bookAdapter = new RecommendBookAdapter2();
    bookAdapter.setNewData(recommend.getBooks());
    mBookListView.setAdapter(bookAdapter);
    mBookListView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> extra = new HashMap<>();
        extra.put("position", recommend.getPosId() + "");
        // The adapter passed in is bookAdapter, so getItemId resolves to its override and returns
        // the book's id.
        extra.put("book_id", String.valueOf(adapter.getItemId(position)));
        AnalyticsHelper.logEvent("dialog_recommend_book", ServiceLocator.getUserId(), extra);
        // The long id is narrowed to int for launch, so an id outside int range would wrap.
        BookDetailActivity.launch(getContext(), (int) bookAdapter.getItemId(position));
        dismiss();
      }
    });
    mRecommendGroup.setVisibility(View.VISIBLE);
    mBookListView.setVisibility(View.VISIBLE);
  }

  /**
   * Unlike the grid and banner layouts, this one hides the description group. The events are
   * listed vertically, followed by a footer with cancel and check actions.
   */
  public final void showBookRecommend(DialogEventList data) {
    mRecommendDescGroup.setVisibility(View.GONE);
    mRecommendTitle.setText(data.getName());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mBookListView.setLayoutManager(layoutManager);
    RecommendEventAdapter adapter = new RecommendEventAdapter();
    adapter.setNewData(data.getEventList());
    mBookListView.setAdapter(adapter);
    // Inflated against the list so it gets matching layout params, but with attach set to false;
    // the adapter adds it as a footer, so it scrolls after the last event.
    View footer = getLayoutInflater().inflate(R.layout.layout_footer_recharge_dialog, mBookListView, false);
    View dialogActionCancel = footer.findViewById(R.id.dialog_action_cancel);
    View dialogActionCheck = footer.findViewById(R.id.dialog_action_check);
    dialogActionCancel.setOnClickListener(this::onCancelClicked);
    dialogActionCheck.setOnClickListener(this::onCheckClicked);
    adapter.addFooterView(footer);
    mRecommendGroup.setVisibility(View.VISIBLE);
    mBookListView.setVisibility(View.VISIBLE);
  }

  /**
   * Loads the banner image with a cross-fade into the image view. Tapping the banner opens the
   * banner's url and closes the dialog.
   */
  public final void showEventRecommend(DialogRecommendBanner dialogRecommendBanner) {
    mRecommendDescGroup.setVisibility(View.VISIBLE);
    mRecommendTitle.setText(dialogRecommendBanner.getTitle());
    ImageLoader.with(getContext())
        .load(dialogRecommendBanner.getImageUrl())
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        .into(mBannerImageView);
    mBannerImageView.setOnClickListener(v -> onBannerClicked(dialogRecommendBanner, v));
    mRecommendGroup.setVisibility(View.VISIBLE);
    mBannerImageView.setVisibility(View.VISIBLE);
  }

  /**
   * Dismisses whether or not openUrl handled the url, because its return value is ignored here.
   */
  private void onBannerClicked(DialogRecommendBanner banner, View view) {
    String url = banner.getUrl();
    new NavigationRouter().openUrl(getContext(), url);
    dismiss();
  }

  private void onPositiveClicked(View v) {
    dismiss();
  }
  private void onCancelClicked(View v) {
    dismiss();
  }
  private void onCheckClicked(View v) {
    // 点击查看优惠券跳转到我的优惠券页面
    CouponActivity.Companion.start(getContext());
    dismiss();
  }

  /**
   * An inner class rather than a static one, so convert can use the dialog's getContext for image
   * loading. Each cell shows a cover and a book name.
   */
  public class RecommendBookAdapter2 extends BaseQuickAdapter<Book, BaseViewHolder> {

    public RecommendBookAdapter2() {
      super(R.layout.dialog_recommend_item_book);
    }

    @Override public void convert(BaseViewHolder helper, Book item) {
      Image cover = item.getCover();
      // A null cover falls back to an empty url instead of dereferencing null.
      String imgUrl = cover == null ? "" : cover.getVert();
      ImageLoader.with(getContext())
              .load(imgUrl)
              .apply(new RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
              .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
              .into((AppCompatImageView) helper.getView(R.id.item_book_cover));
      helper.setText(R.id.item_book_name, item.getName());
    }

    /**
     * Overridden so the grid's click handler can read a book id. requireNonNull throws
     * NullPointerException when no item exists at that position.
     */
    @Override public long getItemId(int position) {
      Book item = getItem(position);
      Objects.requireNonNull(item);
      return item.getId();
    }
  }

  /**
   * Each row shows the event image, prize name and prize condition, with a placeholder colour used
   * while loading and on error.
   */
  public class RecommendEventAdapter extends BaseQuickAdapter<DialogEvent, BaseViewHolder> {

    public RecommendEventAdapter() {
      super(R.layout.dialog_recommend_item_event);
    }

    @Override public void convert(BaseViewHolder helper, DialogEvent item) {
      ImageLoader.with(getContext())
          .load(item.getImg())
          .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
          .placeholder(R.color.placeholder_color).error(R.color.placeholder_color)
          .into((AppCompatImageView) helper.getView(R.id.item_event_cover));
      helper
          .setText(R.id.item_event_name, item.getPrizeName())
          .setText(R.id.item_event_desc, item.getPrizeCondition());
    }

    /**
     * Returns the event id, with the same null rule as the book adapter.
     */
    @Override public long getItemId(int position) {
      DialogEvent item = getItem(position);
      Objects.requireNonNull(item);
      return item.getEventId();
    }

  }
}

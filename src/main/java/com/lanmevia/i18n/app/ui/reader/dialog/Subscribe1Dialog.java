/*
 * Shows a bottom-sheet purchase dialog for the current chapter, the whole book or a batch of
 * following chapters, and reports the user's choice through SubscribeListener. onCreate builds a
 * Subscribe1ViewModel from startIndex and the chapter id. observeData then routes its streams on
 * the main thread: the user profile goes to updateUserBalance, batch options to showChapterList,
 * available chapter ids to markListLoaded, batch pricing to updatePrice and purchase results to
 * onBatchSubmit. updateView and updatePrice both write needRecharge, which onPayClick reads to
 * choose between recharging and paying. setSubscribeInfo must be called before the dialog is
 * shown, since onCreate reads subscribeInfo.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evbetor.app.widget.CheckableLinearLayout;
import com.sellano.maojiu.app.R;

import app.service.ServiceLocator;
import app.util.ToastUtils;
import app.book.model.BatchSubscribeInfo;
import app.book.model.BatchSubscribeItem;
import app.book.model.ChapterSubscribeInfo;
import app.book.model.UserProfile;

import app.ui.grid.GridSpacingDecoration;

import java.util.List;
import java.util.Locale;

public class Subscribe1Dialog extends Dialog {

    @BindView(R.id.subscribe_submit)
    public ConstraintLayout mButton;
    @BindView(R.id.subscribe_checkbox)
    public AppCompatCheckBox mCheckBox;
    @BindView(R.id.batch_subscribe_progress)
    public ProgressBar mBatchSubscribeProgress;
    @BindView(R.id.subscribe_vip)
    public ConstraintLayout mSubscribeVip;
    @BindView(R.id.subscribe_display_surplus)
    public TextView mDisplaySurplus;
    @BindView(R.id.subscribe_real_price)
    public TextView mRealPriceView;
    @BindView(R.id.batch_subscribe_chapter)
    public TextView mBatchSubscribeChapter;
    @BindView(R.id.batch_subscribe_price)
    public TextView mBatchSubscribePrice;
    @BindView(R.id.batch_subscribe_list)
    public RecyclerView mCountList;
    @BindView(R.id.cl_pay)
    public ConstraintLayout mClPay;
    @BindView(R.id.batch_subscribe_price_discount)
    public TextView mBatchSubscribePriceDiscount;

    public SubscribeListener listener;
    /**
     * Its id seeds the view model, and updateView reads its prices and type from it.
     */
    public ChapterSubscribeInfo subscribeInfo;
    /**
     * Assigned only in updateView (type 4 means whole book); showChapterList unboxes it, so
     * updateView must have run first.
     */
    public Boolean isWholeBook;
    public Subscribe1ViewModel viewModel;
    /**
     * Holds the five subscriptions made in observeData until dismiss disposes them.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Stays -1 until updateView copies the real price from subscribeInfo.
     */
    public int coinPrice = -1;
    /**
     * Stays -1 until the first user profile arrives, so an earlier updateView treats any price of
     * 0 or more as unaffordable and sets needRecharge.
     */
    public int surplusCoins = -1;
    public SubscribeCountAdapter adapter;
    /**
     * Passed to the view model in onCreate.
     */
    public int startIndex = -1;
    /**
     * Becomes true once the available chapter ids arrive; onItemSelected uses it only to choose
     * which toast to show.
     */
    public Boolean isListLoaded = false;
    /**
     * Holds whatever updateView or updatePrice wrote last; onPayClick reads it.
     */
    public boolean needRecharge = false;

    /**
     * Applies the BottomSheet theme and keeps startIndex for the view model created in onCreate.
     */
    public Subscribe1Dialog(Context context, boolean isWholeBook, int startIndex) {
        super(context, R.style.BottomSheet);
        this.startIndex = startIndex;
    }

    /**
     * The view model and the adapter must exist before this runs, because the handlers use both;
     * each stream is observed on the main thread because every handler touches views.
     */
    public final void observeData() {
        io.reactivex.disposables.Disposable userObserver = viewModel.observeUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::updateUserBalance)
                .subscribe();

        io.reactivex.disposables.Disposable obBatchCountList = viewModel.observeBatchCountList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::showChapterList)
                .subscribe();

        io.reactivex.disposables.Disposable availableChapterObserver = viewModel.observeAvailableChapterIds()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::markListLoaded)
                .subscribe();

        io.reactivex.disposables.Disposable priceDetailObserver = viewModel.observeBatchDetailInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::updatePrice)
                .subscribe();

        io.reactivex.disposables.Disposable submitObserver = viewModel.observeSubscribeResult()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onBatchSubmit)
                .subscribe();

        disposables.addAll(userObserver, obBatchCountList, availableChapterObserver, priceDetailObserver, submitObserver);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        viewModel.clear();
        disposables.dispose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe1);


        // subscribeInfo must already be set, since its id is read here.
        viewModel = new Subscribe1ViewModel(startIndex, subscribeInfo.getId(), ServiceLocator.getUserRepository());
        viewModel.loadData();

        // Binding must follow setContentView so the views exist, and must precede updateView and
        // the listeners below, which use those views.
        ButterKnife.bind(this);
        // Full width, content height and bottom gravity make the dialog sit against the bottom
        // edge like a sheet.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        adapter = new SubscribeCountAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mCountList.setAdapter(adapter);
        mCountList.setLayoutManager(layoutManager);
        adapter.openLoadAnimation(2);
        GridSpacingDecoration.Builder decorationBuilder = new GridSpacingDecoration.Builder();
        decorationBuilder.setEdge(18);
        decorationBuilder.setFirstRowTopAndBottom(8, 4);
        decorationBuilder.setSpacingAndRowTop(10, 6);
        mCountList.addItemDecoration(decorationBuilder.build());

        // Both the adapter and the view model exist by this point. updateView then shows the
        // single-chapter or whole-book price before any batch data arrives.
        observeData();
        updateView(subscribeInfo);

        mCountList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Tapping the option that is already selected does nothing, so no duplicate price
                // request is made.
                if (Subscribe1Dialog.this.adapter.getSelectedIndex() == position) {
                    return;
                }
                onItemSelected(position);
            }
        });

        mButton.setOnClickListener(this::onPayClick);
        mSubscribeVip.setOnClickListener(this::onVipClick);

        mClPay.setOnClickListener(this::onRechargeClick);
        // Strikes through the original-price label that updatePrice shows when a discount applies.
        mBatchSubscribePriceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBatchSubscribePriceDiscount.getPaint().setAntiAlias(true);
    }

    /**
     * An option is accepted only when the view model reports at least as many available chapters
     * as the option covers. For example, 20 available rejects an option of 50. The button stays
     * disabled until a price is known. A count of 0 or 1 reuses subscribeInfo through updateView,
     * which re-enables the button at once. A larger count shows the spinner and asks the view
     * model; updatePrice later hides the spinner and re-enables the button. A rejected option
     * shows a preparing toast until the ids load, and an insufficient-quantity toast after that.
     */
    public final void onItemSelected(int position) {
        BatchSubscribeItem item = this.adapter.getItem(position);

        if (viewModel.getAvailableChapterCount() >= item.getCount()) {
            this.adapter.setSelectedIndex(position);
            mButton.setEnabled(false);
            if (item.getCount() == 1 || item.getCount() == 0) {
                updateView(subscribeInfo);
            } else {
                mBatchSubscribeProgress.setVisibility(View.VISIBLE);
                viewModel.setSelectedCount(item.getCount());
            }
        } else if (!isListLoaded) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.message_text_batch_subscribe_preparing));
        } else {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.message_text_batch_subscribe_Insufficient_quantity));
        }
    }

    /**
     * Receives the chapter ids that come back after subscribeBatch. It ends the loading state that
     * onPayClick started, passes the checkbox state with the ids, and then closes the dialog.
     */
    private void onBatchSubmit(int[] selectedChapterIds) throws Exception {
        if (listener != null) {
            listener.setLoading(false);
            listener.onBatchSubmit(mCheckBox.isChecked(), selectedChapterIds);
        }
        dismiss();
    }

    /**
     * Only records that the ids arrived; the list itself is not kept.
     */
    private void markListLoaded(List<Integer> availableChapterIds) throws Exception {
        isListLoaded = true;
    }

    /**
     * isDiscount is true when the price equals the discount price, that is, when there is no
     * discount. In that case the price is shown alone and the struck-through label is hidden.
     * Example: price 100 and discount price 80 give isDiscount false, so 80 is shown with a struck
     * label carrying 100. If no user profile is available, needRecharge and the button text keep
     * their earlier values.
     */
    public final void updatePrice(BatchSubscribeInfo detailInfo) {
        mBatchSubscribeProgress.setVisibility(View.GONE);
        mButton.setEnabled(true);

        boolean isDiscount = detailInfo.getPrice() == detailInfo.getDiscountPrice();
        setChapterAndPrice(
                detailInfo.getStartChapterTitle() + " —— " + detailInfo.getEndChapterTitle(),
                getContext().getString(R.string.price_hint_normal, isDiscount ? detailInfo.getPrice() : detailInfo.getDiscountPrice())
        );
        mBatchSubscribePriceDiscount.setVisibility(isDiscount ? View.GONE : View.VISIBLE);
        mBatchSubscribePriceDiscount.setText(String.format("原价%d", detailInfo.getPrice()));

        UserProfile userInfo = ServiceLocator.getUserInfo();
        if (userInfo != null) {
            // Uses the same balance formula as updateUserBalance, but with this batch's dedicated
            // premium, and compares the sum against the discount price.
            int totalCoin = userInfo.getGender() + userInfo.getFollowCount() + detailInfo.getDedicatedPremium();

            if (totalCoin < detailInfo.getDiscountPrice() ) {
                mRealPriceView.setText(getContext().getString(R.string.subscribe_price_get_coins_dia));
                needRecharge = true;
            } else {
                mRealPriceView.setText(getContext().getString(R.string.button_text_subscribe));
                needRecharge = false;
            }
        }
    }

    /**
     * Recharge takes priority whenever needRecharge is set. Otherwise a count of 0 or 1 is
     * confirmed straight to the listener and the dialog closes. A larger count turns on the
     * listener's loading state and starts the batch purchase. The dialog stays open until
     * onBatchSubmit delivers the result.
     */
    private void onPayClick(View v) {
        if (needRecharge) {
            listener.onRecharge();
            dismiss();
        } else if (listener != null) {
            BatchSubscribeItem item = this.adapter.getItem(this.adapter.getSelectedIndex());
            if (item.getCount() == 0 || item.getCount() == 1) {
                listener.onConfirm(mCheckBox.isChecked(), isWholeBook);
                dismiss();
            } else {
                listener.setLoading(true);
                viewModel.subscribeBatch(item.getCount());
            }
        }
    }

    /**
     * Closes the dialog whether or not a listener is set.
     */
    private void onVipClick(View v) {
        if (listener != null) {
            listener.onVipSubscribe();
        }
        dismiss();
    }

    /**
     * Unlike the recharge path of the pay button, this leaves the dialog open.
     */
    private void onRechargeClick(View v) {
        listener.onRecharge();
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    public void setSubscribeInfo(ChapterSubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    /**
     * Inserts a leading entry at index 0 so that the adapter's default selection of 0 picks it:
     * count 1 for the current chapter, or count 0 for a whole-book purchase. For a whole-book
     * purchase the batch options are cleared first, leaving only that one entry. The incoming list
     * is modified in place and then handed to the adapter.
     */
    public final void showChapterList(List<BatchSubscribeItem> countItems) {
        BatchSubscribeItem wholeBook = new BatchSubscribeItem(isWholeBook ? 0 : 1, 9, "");
        if (isWholeBook) {
            countItems.clear();
        }
        countItems.add(0, wholeBook);
        adapter.setNewData(countItems);
    }

    /**
     * Spendable coins are the profile's getGender and getFollowCount values plus the chapter's
     * dedicated premium; the text shows only the first two. Example: 30 and 5 with a premium of 2
     * gives 37. updateView then refreshes the recharge state and the button text.
     */
    public final void updateUserBalance(UserProfile userProfile) {
        surplusCoins = userProfile.getGender() + userProfile.getFollowCount() + subscribeInfo.getDedicatedPremium();
        SpannableStringBuilder sb = new SpannableStringBuilder(String.format(Locale.CHINA,
                getContext().getString(R.string.subscribe_surplus_hint), userProfile.getGender(), userProfile.getFollowCount()));
        mDisplaySurplus.setText(sb);
        updateView(subscribeInfo);
    }

    /**
     * Resets the display to the single-chapter or whole-book price, re-enables the button and
     * hides the checkbox for whole-book purchases. needRecharge uses strict less-than and the
     * selected state uses strict greater-than. So a balance equal to the price, say 10 and 10, is
     * payable, but the button is not shown as selected.
     */
    public final void updateView(ChapterSubscribeInfo subscribeInfo) {
        coinPrice = subscribeInfo.getRealPrice();
        isWholeBook = subscribeInfo.getType() == 4;

        mButton.setEnabled(true);
        mCheckBox.setVisibility(isWholeBook ? View.GONE : View.VISIBLE);

        SpannableString price = new SpannableString(getContext().getString(R.string.text_subscribe_vip_buy));
        price.setSpan(new UnderlineSpan(), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        needRecharge = surplusCoins < coinPrice;
        mButton.setSelected(surplusCoins > coinPrice);
        mRealPriceView.setText(getContext().getString(
                surplusCoins < coinPrice ? R.string.subscribe_price_get_coins_dia : R.string.button_text_subscribe));

        // The figure equals the origin price in both branches: real 8 and origin 10 shows 10, and
        // when the two match the real price is the same number.
        setChapterAndPrice(
                isWholeBook ? "全本" : "本章",
                String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint),
                        subscribeInfo.getRealPrice() != subscribeInfo.getOriginPrice() ? subscribeInfo.getOriginPrice() : subscribeInfo.getRealPrice())
        );
    }

    public final void setChapterAndPrice(String chapter, String price) {
        mBatchSubscribeChapter.setText(chapter);
        mBatchSubscribePrice.setText(price);
    }

    /**
     * onConfirm serves a chapter or whole-book purchase, and onBatchSubmit carries the purchased
     * chapter ids. setLoading brackets a batch purchase, and onVipSubscribe comes from the VIP
     * area. onRecharge fires when coins are short or when the recharge area is tapped.
     */
    public interface SubscribeListener {
        void onConfirm(boolean checked, Boolean isWhole);

        void onBatchSubmit(boolean checked, int[] chapterIds);

        void onVipSubscribe();

        void setLoading(boolean loading);

        void onRecharge();
    }

    /**
     * Renders the purchase options in the two-column grid and tracks the selected one by position;
     * selectedIndex starts at 0, which matches the entry showChapterList puts first.
     */
    public class SubscribeCountAdapter extends BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder> {
        public int selectedIndex = 0;
        public Context context;

        public SubscribeCountAdapter(Context context) {
            super(R.layout.item_batch_subscribe_count);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, BatchSubscribeItem item) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            // A count of 1 stands for the current chapter, 0 for the whole book.
            if (item.getCount() == 1) {
                content.append("本章");
            } else if (item.getCount() == 0) {
                content.append("全本");
            } else {
                content.append(context.getString(R.string.batch_subscribe_next_chapter, String.valueOf(item.getCount())));
            }

            helper.setText(R.id.batch_subscribe_item_text, content);
            CheckableLinearLayout itemView = helper.getView(R.id.batch_subscribe_item);
            // The check state is derived from the position on every bind, which is why
            // setSelectedIndex refreshes every row.
            itemView.setChecked(helper.getAdapterPosition() == selectedIndex);
            // The discount label is visible only when the discount is above zero; every option's
            // text uses the same fixed grey.
            helper.setGone(R.id.batch_subscribe_item_discount_value, item.getDiscount() > 0)
                    .setText(R.id.batch_subscribe_item_discount_value, item.getDiscountDesc())
                    .setTextColor(R.id.batch_subscribe_item_text, Color.parseColor("#FF979797"));
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }
}

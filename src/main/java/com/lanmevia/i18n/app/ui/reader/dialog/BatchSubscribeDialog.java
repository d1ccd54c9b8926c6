/*
 * Bottom sheet for choosing a batch of 10, 50 or 100 chapters and passing that count, with
 * chapterIndex, to BookCatalogViewModel.downloadChapters. The caller sets bookId, chapterIndex,
 * hintChapter and listener before the view is created, since onViewCreated reads them. Confirm
 * stays disabled until the catalog stream emits. A checked choice then switches the sheet to
 * loading, and each result state shows a done notice, shows a pay prompt leading to
 * PaymentActivity, or toasts and dismisses. onDestroyView clears the view model and disposes both
 * stream subscriptions.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.payment.PaymentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resource.Resource;
import app.resource.ResourceState;
import app.service.ServiceLocator;
import app.util.ToastUtils;
import app.viewmodel.book.BookCatalogViewModel;

import kotlin.Unit;

import java.util.List;

public class BatchSubscribeDialog extends BottomSheetDialogFragment {

    @BindView(R.id.batch_subscribe_sum)
    public RadioGroup mSubSum;

    @BindView(R.id.batch_subscribe_confirm)
    public Button mConfirm;

    @BindView(R.id.batch_subscribe_submit)
    public View mSubmitLayout;

    @BindView(R.id.batch_subscribe_loading)
    public View mLoadingLayout;

    @BindView(R.id.batch_subscribe_result)
    public View mResultLayout;

    @BindView(R.id.batch_subscribe_display)
    public TextView mDisplay;

    @BindView(R.id.batch_subscribe_button)
    public Button mButton;

    @BindView(R.id.batch_subscribe_icon)
    public ImageView mIcon;

    @BindView(R.id.batch_subscribe_hint_chapter)
    public TextView mHintChapter;

    /**
     * Collects the catalog and result subscriptions so onDestroyView can end them together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Read in onViewCreated to build the view model, and passed as a string to
     * PaymentActivity.createIntent. It must be set before the view is created.
     */
    public int bookId;

    /**
     * Starting chapter passed to downloadChapters together with the chosen count.
     */
    public int chapterIndex;

    /**
     * Optional. It is called with the view model's selected ids when the result stream reports
     * Loading.
     */
    public OnSubscribeListener listener;

    /**
     * Shown in mHintChapter. TextView treats null as empty text.
     */
    public String hintChapter;

    /**
     * Created anew in each onViewCreated and cleared in onDestroyView, so it belongs to the
     * current view only.
     */
    public BookCatalogViewModel presenter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_batch_subscribe, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clear();
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BookCatalogViewModel(bookId,
                                             ServiceLocator.getBookDetailRepository());
        presenter.reload();

        // Only onChaptersLoaded enables confirm, so no batch can be requested before the first
        // catalog emission.
        mConfirm.setEnabled(false);

        // The filter toasts and drops clicks made while no radio button is checked, so
        // onConfirmClick only runs with a selection.
        com.jakewharton.rxbinding3.view.RxView.clicks(mConfirm)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(this::validateSelection)
                .doOnNext(this::onConfirmClick)
                .subscribe();

        // Both streams are observed on the main thread because their handlers change views.
        io.reactivex.disposables.Disposable disposable2 = presenter.getCatalogObservable()
                                          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                          .doOnNext(this::onChaptersLoaded)
                                          .subscribe();

        io.reactivex.disposables.Disposable disposable3 = presenter.getResultObservable()
                                          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                          .doOnNext(this::onPurchaseResult)
                                          .subscribe();


        mHintChapter.setText(hintChapter);

        disposables.addAll(disposable2, disposable3);
    }

    /**
     * Switches to the result layout with the icon hidden and the button relabelled for paying,
     * then routes the button to onPayClick.
     */
    public void showPayPrompt(String message) {
        // Show result notice with pay button.
        mLoadingLayout.setVisibility(View.GONE);
        // INVISIBLE keeps the submit layout's space, while GONE removes the loading layout from
        // the layout pass.
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mResultLayout.setVisibility(View.VISIBLE);
        mIcon.setVisibility(View.INVISIBLE);

        mDisplay.setText(message);
        mButton.setText(R.string.button_text_pay_now);

        // RxView.clicks sets the button's click listener on subscribe, so this replaces any
        // listener attached earlier by showResultLayout.
        com.jakewharton.rxbinding3.view.RxView.clicks(mButton)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onPayClick)
                .subscribe();
    }

    /**
     * Starts the download of selectedNum chapters from chapterIndex, then shows only the loading
     * layout until the result stream emits.
     */
    public final void subscribeChapters(int selectedNum) {
        presenter.downloadChapters(chapterIndex, selectedNum);

        mLoadingLayout.setVisibility(View.VISIBLE);
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mResultLayout.setVisibility(View.GONE);
    }

    private boolean validateSelection(Unit aVoid) throws Exception {
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
        boolean selected = (mSubSum.getCheckedRadioButtonId() != -1);
        if (!selected) {
            ToastUtils.showToast(getContext(),
                                 getString(R.string.message_select_subscribe_chapter));
        }
        return selected;
    }

    private void onConfirmClick(Unit aVoid) throws Exception {
        int id = mSubSum.getCheckedRadioButtonId();

        // Maps the checked radio id to a count, so batch_subscribe_50 gives 50. Any other checked
        // id yields 0.
        int selectedNum = id == R.id.batch_subscribe_10 ? 10
                                                        : id == R.id.batch_subscribe_50
                                                          ? 50
                                                          : id == R.id.batch_subscribe_100
                                                            ?
                                                            100
                                                            : 0;
        subscribeChapters(selectedNum);
    }

    private void onDoneClick(Unit aVoid) throws Exception {
        dismiss();
    }

    private void onPayClick(Unit aVoid) throws Exception {
        Intent intent = PaymentActivity.createIntent(
                requireContext(), true, bookId + "");
        startActivity(intent);
        dismiss();
    }

    /**
     * Any emission, even an empty list, enables confirm. The list contents are not read.
     */
    private void onChaptersLoaded(List<?> chapters) throws Exception {
        mConfirm.setEnabled(true);
    }

    /**
     * Loading notifies the listener, if set, and shows the done notice. Error shows its message
     * with a pay button. Empty toasts and closes the sheet. Any other state changes nothing.
     */
    private void onPurchaseResult(Resource copyResource) throws Exception {
        if (copyResource.getState() instanceof ResourceState.Loading) {
            if (listener != null) {
                listener.onSubscribed(presenter.getSelectedIds());
            }
            showResultLayout();
        } else if (copyResource.getState() instanceof ResourceState.Error) {
            String message = ((ResourceState.Error) copyResource.getState()).getMessage();
            showPayPrompt(message);
        } else if (copyResource.getState() instanceof ResourceState.Empty) {
            ToastUtils.showToast(getContext(), getString(R.string.read_no_residue_chapter_hint));
            dismiss();
        }
    }

    /**
     * Unlike showPayPrompt, this leaves the icon and the button text as they are, and routes the
     * button to onDoneClick, which dismisses the sheet.
     */
    public final void showResultLayout() {
        // Show result notice with done button.
        mLoadingLayout.setVisibility(View.GONE);
        mSubmitLayout.setVisibility(View.INVISIBLE);
        mResultLayout.setVisibility(View.VISIBLE);

        com.jakewharton.rxbinding3.view.RxView.clicks(mButton)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onDoneClick)
                .subscribe();
    }

    /**
     * Implemented by the caller to receive the chosen chapter ids. It is called once for each
     * Loading result.
     */
    public interface OnSubscribeListener {
        void onSubscribed(int[] selectedIds);
    }
}

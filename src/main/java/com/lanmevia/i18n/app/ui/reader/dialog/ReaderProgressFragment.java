/*
 * Confirmation bottom sheet. newInstance stores a chapter name in the arguments. onViewCreated
 * formats that name into the hint and colours part of the text. Both buttons close the sheet, and
 * the positive one first calls the listener. A DialogInterface passed in through setDialog is
 * dismissed along with this sheet, whichever way the sheet closes.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReaderProgressFragment extends BottomSheetDialogFragment {

    @BindView(R.id.reader_progress_hint)
    public TextView mProgressHint;

    @BindView(R.id.reader_progress_negative)
    public View mNegativeButton;

    @BindView(R.id.reader_progress_positive)
    public View mPositiveButton;

    public DialogInterface dialog;

    public OnProgressConfirmListener listener;

    public static ReaderProgressFragment newInstance(String chapterName) {
        ReaderProgressFragment fragment = new ReaderProgressFragment();
        Bundle args = new Bundle();
        // The chapter name is stored under the key chapter_id. onViewCreated reads it back with
        // the same key and an empty default.
        args.putString("chapter_id", chapterName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_reader_progress, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNegativeButton.setOnClickListener(this::onNegativeClick);
        mPositiveButton.setOnClickListener(this::onPositiveClick);

        SpannableString hinting = null;
        if (getArguments() != null) {
            hinting = new SpannableString(getString(R.string.dialog_text_read_progress,
                                                    getArguments().getString("chapter_id", "")));
        }
        if (hinting != null) {
            // Colours the text from index 8 up to 11 characters before its end. The formatted
            // string must have at least 19 characters, or setSpan throws because the end would
            // come before the start.
            hinting.setSpan(new ForegroundColorSpan(0xFFFFCE90),
                            8,
                            hinting.length() - 11,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Without arguments, hinting stays null and the view shows empty text.
        mProgressHint.setText(hinting);
    }

    public void setListener(OnProgressConfirmListener listener) {
        this.listener = listener;
    }

    public void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    private void onNegativeClick(View view) {
        dismiss();
    }

    /**
     * The listener runs before dismiss, so it acts while this sheet and any outer dialog are still
     * showing.
     */
    private void onPositiveClick(View view) {
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    public interface OnProgressConfirmListener {
        void onClick();
    }
}

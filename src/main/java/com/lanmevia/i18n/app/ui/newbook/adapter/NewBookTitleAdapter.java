/*
 * Supplies a single header row for a DelegateAdapter list: a title and, when the countdown is
 * positive, a styled chronometer with a hint. The constructor stores both values in public fields.
 * onCreateViewHolder inflates the title layout into a TitleHolder, and onBindViewHolder applies
 * the fields on every bind, so a change to either field appears after the next bind.
 */
package com.lanmevia.i18n.app.ui.newbook.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class NewBookTitleAdapter extends DelegateAdapter.Adapter<NewBookTitleAdapter.TitleHolder> {

    public String title;

    public long countdownMillis;

    public NewBookTitleAdapter(String title, long countdownMillis) {
        this.title = title;
        this.countdownMillis = countdownMillis;
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.name.setText(title);
        // A countdown of zero or less hides both the chronometer and the hint with GONE, so they
        // take no space. For example, 90000 shows them and 0 removes them.
        holder.chronometer.setVisibility(countdownMillis > 0 ? View.VISIBLE : View.GONE);
        holder.hint.setVisibility(countdownMillis > 0 ? View.VISIBLE : View.GONE);
        // The chronometer is styled and given the time only when it is visible, so a hidden
        // chronometer is left untouched.
        if (countdownMillis > 0) {
            holder.chronometer.setStyled(true);
            holder.chronometer.setElapseTime(countdownMillis);
        }
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_book_item_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item, which matches getItemCount returning 1.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.new_book_item_title_hint)
        public View hint;

        @BindView(R.id.new_book_item_title_name)
        public TextView name;

        @BindView(R.id.new_book_item_title_chronometer)
        public LimitChronometer chronometer;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a single limited-free section title in a DelegateAdapter list, with its parenthesised part
 * drawn smaller. A styled countdown chronometer appears only while a positive remaining time is
 * set. Both title and time come from the constructor and are public fields, so callers can change
 * them before a rebind.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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

public class LimitedFreeTitleAdapter extends DelegateAdapter.Adapter<LimitedFreeTitleAdapter.TitleHolder> {
    public String title;
    /**
     * A value of zero or below hides the countdown.
     */
    public long elapseTime;

    public LimitedFreeTitleAdapter(String title, long elapseTime) {
        this.title = title;
        this.elapseTime = elapseTime;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_limited_free_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        // The span runs from the first "(" up to and including the first ")". For "Free (3 days)",
        // indexOf gives 5 and 12, so [5, 13) covers "(3 days)" at 86% size. The title must contain
        // "(" before ")".
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.86f), title.indexOf("("), title.indexOf(")")+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.title.setText(spannableStringBuilder);
        // Visibility is set on every bind, so a recycled holder that once showed a countdown hides
        // it when elapseTime is not positive.
        holder.chronometer.setVisibility(elapseTime>0?View.VISIBLE:View.GONE);

        if(elapseTime>0) {
            // Styling is set before the elapse time, so the chronometer is configured before the
            // countdown starts.
            holder.chronometer.setStyled(true);
            holder.chronometer.setElapseTime(elapseTime);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_title_user_title)
        public TextView title;
        @BindView(R.id.vip_title_user_chronometer)
        public LimitChronometer chronometer;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

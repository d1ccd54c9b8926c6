/*
 * Shows a single section-title row, optionally paired with a tappable rule label, inside a
 * DelegateAdapter list. The caller chooses through the constructor whether the rule part is shown.
 * The click listener is read only when a holder is created, so setRuleClickListener has to be
 * called before the row is first laid out.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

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

public class ExplainTitleAdapter extends DelegateAdapter.Adapter<ExplainTitleAdapter.Holder> {
    public String title;
    public String ruleTitle;
    /**
     * Defaults to true for the two-string constructor; the one-string constructor turns it off.
     */
    public boolean showRule = true;
    public View.OnClickListener ruleClickListener;

    public ExplainTitleAdapter(String title, String ruleTitle) {
        this.title = title;
        this.ruleTitle = ruleTitle;
    }
    /**
     * ruleTitle stays null here, and the rule view is hidden on bind.
     */
    public ExplainTitleAdapter(String title){
        this.title = title;
        showRule = false;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_explain_title, parent, false);
        Holder holder = new Holder(view);
        // The listener is copied into the view at creation time. Replacing ruleClickListener later
        // does not reach holders that already exist.
        holder.viewRule.setOnClickListener(ruleClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(title);
        holder.ruleTitle.setText(ruleTitle);
        // GONE removes the rule area from layout, so the title can use the freed space instead of
        // leaving a blank gap.
        holder.viewRule.setVisibility(showRule?View.VISIBLE:View.GONE);
    }
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Assign this before the first onCreateViewHolder. A null listener leaves the rule view with
     * no click handler.
     */
    public void setRuleClickListener(View.OnClickListener ruleClickListener) {
        this.ruleClickListener = ruleClickListener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_title_user_title)
        public TextView title;
        @BindView(R.id.vip_title_user_rule_title)
        public TextView ruleTitle;
        @BindView(R.id.vip_title_user_rule)
        public View viewRule;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

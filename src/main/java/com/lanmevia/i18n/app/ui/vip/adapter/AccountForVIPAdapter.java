/*
 * Fills a fixed block of four explanatory rows for the VIP account page, which is placed in a
 * DelegateAdapter-based list with 19dp side and bottom margins. Each row takes its title and
 * description by position from two string-array resources. Rows 1 to 3 turn their descriptions
 * into clickable text through ClickableTextParser. Row 2 routes link taps to NavigationRouter, and
 * row 3 hides its title and makes the whole description open an agreement page in ActWebActivity.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import app.config.ServerHosts;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.common.ActWebActivity;

import app.util.ClickableTextParser;
import app.base.navigation.NavigationRouter;

import app.ui.dimen.DimenUtil;

/**
 * The row count and the array indices are both fixed, so the description array needs at least four
 * entries and the title array at least three.
 */
public class AccountForVIPAdapter extends DelegateAdapter.Adapter<AccountForVIPAdapter.TitleHolder> {

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_account_for_vip, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        // A recycled holder may last have shown row 3, which hid the title and set a click
        // listener. Those two properties are reset here before the switch so other rows do not
        // inherit them.
        Context context = holder.itemView.getContext();

        holder.title.setVisibility(View.VISIBLE);
        holder.desc.setOnClickListener(null);
        // Each case reads the resource arrays on every bind rather than caching them, so the text
        // follows the current configuration's resources.
        switch (position) {
            case 0:
                holder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[0]);
                holder.desc.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[0]);
                break;
            case 1:
                holder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[1]);
                // Without a link listener here, taps on this row's links fall to whatever
                // ClickableTextParser does by default. Row 2 is the only row that routes links to
                // NavigationRouter.
                ClickableTextParser parser = new ClickableTextParser(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[1]);
                parser.parse();
                // LinkMovementMethod is what delivers touch events to the clickable spans. Without
                // it the spans would render but not react.
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                holder.desc.setText(parser.toSpannable(context));
                break;
            case 2:
                holder.title.setText(context.getResources().getStringArray(R.array.diamond_vip_service_explain_title)[2]);
                ClickableTextParser parser2 = new ClickableTextParser(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[2]);
                parser2.parse();
                // A new NavigationRouter is built per tap, using the row's context captured at
                // bind time.
                parser2.setOnLinkClickListener(url -> {
                    NavigationRouter router = new NavigationRouter();
                    router.openUrl(context, url);
                });
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                holder.desc.setText(parser2.toSpannable(context));
                break;
            case 3:
                ClickableTextParser parser3 = new ClickableTextParser(context.getResources().getStringArray(R.array.diamond_vip_service_explain_desc)[3]);
                parser3.parse();
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                // toString() drops the spans built by the parser. The remaining plain text is then
                // read as HTML, so this row's formatting comes from markup in the string, not from
                // parser spans.
                holder.desc.setText(Html.fromHtml(parser3.toSpannable(context).toString()));
                holder.title.setVisibility(View.GONE);
                // Tapping anywhere on the description opens the agreement page under
                // ServerHosts.H5_BASE_URL. It is the only row with a whole-view click handler.
                holder.desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActWebActivity.start(context, ServerHosts.H5_BASE_URL + "v1/agreement/vip");
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all four rows share one holder type and
        // recycle pool.
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // 19dp is converted to whole pixels for the left, right and bottom margins of the block.
        // The cast truncates, so a value of 49.875px becomes 49.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMarginLeft((int) DimenUtil.dpToPx(19.0F));
        layoutHelper.setMarginRight((int) DimenUtil.dpToPx(19.0F));
        layoutHelper.setMarginBottom((int) DimenUtil.dpToPx(19.0F));
        return layoutHelper;
    }


    public static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vip_account_for_vip_title)
        public TextView title;
        @BindView(R.id.vip_account_for_vip_desc)
        public TextView desc;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

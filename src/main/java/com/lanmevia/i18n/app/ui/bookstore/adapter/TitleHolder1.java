/*
 * Holds the views of a title row with a name, countdown, background layout and indicator. The
 * constructor binds them at once through ButterKnife, and getLayoutRes names the layout to
 * inflate.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class TitleHolder1 extends RecyclerView.ViewHolder {

    @BindView(R.id.store_item_title_name)
    public TextView name;

    @BindView(R.id.store_item_title_chronometer)
    public LimitChronometer chronometer;
    @BindView(R.id.store_item_title_bg)
    public ConstraintLayout bg;
    @BindView(R.id.indicator)
    public View indicator;

    public TitleHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflate this layout so every id the fields expect is present; a layout without them makes
     * the binding throw.
     */
    public static int getLayoutRes() {
        return R.layout.store_item_title1;
    }
}

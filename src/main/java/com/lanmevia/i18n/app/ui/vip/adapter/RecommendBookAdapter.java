/*
 * Shows recommended books as a three-column grid section inside a vlayout DelegateAdapter.
 * setBooks swaps in the caller's list and refreshes. onBindViewHolder sets each cell's name, loads
 * its vertical cover through ImageLoader with a default cover and a cross-fade, and shows the
 * badge only when the book has badge text.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sellano.maojiu.app.R;

import app.book.model.Book;
import app.book.model.Image;

import java.util.ArrayList;
import java.util.List;

import app.ui.image.ImageLoader;
import app.ui.dimen.DimenUtil;

/**
 * 推荐书 Adapter
 */
public class RecommendBookAdapter extends DelegateAdapter.Adapter<RecommendBookAdapter.Holder> {
    /**
     * setBooks stores the caller's list itself rather than a copy, so later changes the caller
     * makes to it show through in getItemCount and binding. A null list makes getItemCount throw.
     */
    public List<Book> books = new ArrayList<>();


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        Book book = books.get(position);
        holder.bookName.setText(book.getName());
        Image cover = book.getCover();
        // A book without a cover gets an empty uri. default_cover is set as both the placeholder
        // and the error image, so it shows while loading and whenever the load fails.
        String uri = cover == null ? "" : cover.getVert();
        ImageLoader.with(context)
                .load(uri)
                .apply(new RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imageView);
        // The badge is hidden and shown explicitly because recycled cells keep the previous book's
        // state.
        if(book.getBadgeText().isEmpty()) {
            holder.badgName.setVisibility(View.GONE);
        } else {
            holder.badgName.setText(book.getBadgeText());
            holder.badgName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_book, parent, false);
        itemView.setClickable(true);
        return new Holder(itemView);
    }

    public void setBooks(List<Book> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Row ids are the book ids. RecyclerView uses them only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return books.get(position).getId();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns with 24dp side padding and a 20dp gap between columns. With auto-expand
        // off, a partial last row keeps its column widths: for example, seven books give rows of
        // 3, 3 and 1, and the single cell stays one column wide.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPaddingLeft(DimenUtil.dp(24));
        gridLayoutHelper.setPaddingRight(DimenUtil.dp(24));
        gridLayoutHelper.setHGap(DimenUtil.dp(20));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 3, distinct from the 2 and 9 used by the other adapters here.
        return 3;
    }


    /**
     * Holds the cell's views, filled in by the generated binding when the constructor calls
     * ButterKnife.bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.vip_book_cover)
        public AppCompatImageView imageView;


        @BindView(R.id.vip_book_name)
        public TextView bookName;

        @BindView(R.id.vip_book_item_book_badge)
        public TextView badgName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

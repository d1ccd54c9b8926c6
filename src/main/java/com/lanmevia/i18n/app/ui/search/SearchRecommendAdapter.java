/*
 * Adapter for the recommended books list. It keeps the last RecommendBlock it was given and shows
 * that block's books, each row with a vertical cover, a read count and the book name.
 */
package com.lanmevia.i18n.app.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellano.maojiu.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.book.model.Book;
import app.book.model.Image;
import app.book.model.RecommendBlock;

import java.util.ArrayList;

import app.ui.image.ImageLoader;

public class SearchRecommendAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * Null until the first setSearchResult call; getTotalCount reads its id.
     */
    public RecommendBlock searchResult;
    public SearchRecommendAdapter() {
        super(R.layout.item_search_recommend, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        Context context = helper.itemView.getContext();
        ImageView cover = helper.getView(R.id.book_item_cover);
        Image coverAlias = item.getCover();
        // A book without a cover gets an empty URI, so getVert is never called on null.
        String coverUri = coverAlias == null ? "" : coverAlias.getVert();

        ImageLoader.with(context)
                .load(coverUri)
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover);

        //设置阅读人数
        String readNumTxt = String.format(context.getString(R.string.store_hot_read_num),item.getReadNumber());
        SpannableStringBuilder ssb = new SpannableStringBuilder(readNumTxt);
        // Greys the first 3 characters of the formatted text, so that text must be at least 3
        // characters long or setSpan fails.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#9B9B9B")),0,3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_book_read_number,ssb);

        helper.setText(R.id.book_item_name, item.getName());

    }

    public int getTotalCount(){
        // Returns the stored block's id, or 0 before any block has been set.
        return searchResult == null ? 0 : searchResult.getId();
    }

    public void setSearchResult(RecommendBlock result) {
        searchResult = result;
        // result must be non-null because getData() is called on it. setNewData then replaces all
        // rows with the block's books.
        this.setNewData(searchResult.getData());
    }

    @Override
    public long getItemId(int position) {
        Book item = getItem(position);
        // Returns 0 when getItem gives no book for the position; otherwise it returns the book id
        // that the fragment logs and opens.
        return item != null ? item.getId() : 0;
    }
}

/*
 * Adapter for the auto-subscribe book list. Each row shows the book's name, author and cover plus
 * a toggle button whose label depends on whether the book id is in subscribedIds. Button taps go
 * to an OnSubscribeListener with the book id and row position, and removeItem drops a row by its
 * position.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellano.maojiu.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import app.book.model.Book;
import app.book.model.Image;
import app.ui.image.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoSubscribeAdapter extends BaseQuickAdapter<Book,BaseViewHolder>{

    /**
     * Starts empty, so every row shows the second label until ids are added. Changing the set does
     * not redraw any row by itself.
     */
    public Set<Integer> subscribedIds = new HashSet<>();
    public OnSubscribeListener subscribeListener;

    public AutoSubscribeAdapter(List<Book> dataList) {
        super(R.layout.auto_subscribe_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, final Book item) {
        holder
                .setText(R.id.auto_subscribe_name, item.getName())
                .setText(R.id.auto_subscribe_button,
                        subscribedIds.contains(item.getId()) ? "开启" : "关闭")
                .setText(R.id.auto_subscribe_author_name,item.getAuthorName());

        Image coverAlias = item.getCover();
        String coverUri = coverAlias != null ? coverAlias.getVert() : "";
        ImageLoader.with(holder.itemView.getContext())
                .load(coverUri)
                .apply(new RequestOptions().centerCrop())
                .apply(new RequestOptions().placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.item_subscribe_record_cover));
        // Set again on every bind because recycled holders would otherwise keep the previous
        // book's id. getLayoutPosition is read at click time, so it reflects rows removed since
        // the bind. A tap with no listener set does nothing.
        holder.getView(R.id.auto_subscribe_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subscribeListener != null) {
                    subscribeListener.onSubscribeClick(item.getId(),holder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnSubscribeListener{
        void onSubscribeClick(int bookId,int position);
    }
    public void setOnSubscribeListener(OnSubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    /**
     * Removal goes by position. For example, rows [A, B, C] and removeItem(id, 1) leave [A, C],
     * and notifyDataSetChanged rebinds every row so C's button then reports position 1.
     */
    public void removeItem(int id , int position){
        Logger.d("选择"+position);
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).getId();
    }
}

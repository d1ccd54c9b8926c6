/*
 * Store page block with a horizontal row of tags above a four-column grid of books. Each created
 * holder gets its own TagAdapter and TagContentAdapter. setTags and setContents copy the data and
 * mark the block changed. The bind pushes tags only when they changed or the holder's tag adapter
 * is new, while contents are pushed on every bind. Tag clicks are turned back into tag text and
 * passed to the OnTagClickListener.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;

import app.book.model.SearchBook;
import app.ui.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreTagAdapter extends DelegateAdapter.Adapter<StoreTagAdapter.TagHolder> {

    public List<String> tags = new ArrayList<>();

    public List<SearchBook> contents = new ArrayList<>();

    public OnTagClickListener listener;

    /**
     * Set by setTags and cleared once the tags reach an adapter, so rebinds caused by setContents
     * leave the tag row alone.
     */
    private boolean tagsChanged;

    /**
     * The tag adapter that last received the tags. A different one, such as from a newly created
     * holder, gets them even when tagsChanged is false.
     */
    private TagAdapter boundTagAdapter;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One item with 8dp margins and 7dp padding on both sides, over a white background.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginLeft(DimenUtil.dp(8));
        singleLayoutHelper.setMarginRight(DimenUtil.dp(8));
        singleLayoutHelper.setPaddingLeft(DimenUtil.dp(7));
        singleLayoutHelper.setPaddingRight(DimenUtil.dp(7));
        singleLayoutHelper.setBgColor(Color.parseColor("#FFFFFF"));
        return singleLayoutHelper;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.book_store_tag, parent, false);
        final TagHolder holder = new TagHolder(view);
        setupRecyclerViews(context, holder.mTagRecyclerview, holder.mContentRecyclerview);
        return holder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 21;
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        // Empty tags skip the whole bind, contents included, so contents set before any tags stay
        // unshown until tags arrive.
        if (!tags.isEmpty() && holder.mTagRecyclerview.getLayoutManager() != null && holder.mTagRecyclerview.getAdapter() != null) {
            TagAdapter tagAdapter = (TagAdapter) holder.mTagRecyclerview.getAdapter();
            if (tagsChanged || tagAdapter != boundTagAdapter) {
                tagAdapter.setTags(tags);
                tagsChanged = false;
                boundTagAdapter = tagAdapter;
            }
            TagContentAdapter contentAdapter = (TagContentAdapter) holder.mContentRecyclerview.getAdapter();
            // Contents are set on every bind, without the change check used for tags.
            contentAdapter.setItems(contents);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0x40000001;
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each setter rebinds position 0, which pushes contents again, and tags only after setTags.
     */
    public void setTags(List<String> result) {
        tags.clear();
        tags.addAll(result);
        tagsChanged = true;
        notifyItemChanged(0);
    }

    public void setContents(List<SearchBook> result) {
        contents.clear();
        contents.addAll(result);
        notifyItemChanged(0);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public final void setupRecyclerViews(Context context, RecyclerView mTagRecyclerView, RecyclerView mContentRecyclerView) {
        mTagRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final TagAdapter adapter = new TagAdapter();
        mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // The first tag gets 6dp on its left and each later one 10dp, which sets the gap
                // between tags.
                if (position != 0) {
                    outRect.left = DimenUtil.dp(10);
                } else {
                    outRect.left = DimenUtil.dp(6);
                }
            }
        });
        // The listener gets a position, and notifyTagClick turns it into tag text through this
        // same adapter.
        adapter.setOnTagClickListener(position -> notifyTagClick(adapter, position));
        adapter.setHasStableIds(true);
        mTagRecyclerView.setAdapter(adapter);

        mContentRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Typed as the base adapter here. onBindViewHolder casts it back to TagContentAdapter.
        final RecyclerView.Adapter<TagContentAdapter.ContentHolder> contentAdapter = new TagContentAdapter();
        mContentRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Each cell gets 5dp on both sides and 20dp above, so books in one row sit 10dp
                // apart and every row, the first included, has 20dp above it.
                outRect.right = DimenUtil.dp(5);
                outRect.left = DimenUtil.dp(5);
                outRect.top = DimenUtil.dp(20);
            }
        });
        contentAdapter.setHasStableIds(true);
        mContentRecyclerView.setAdapter(contentAdapter);
    }

    private void notifyTagClick(TagAdapter adapter, int position) {
        if (listener != null) {
            // With no listener set, a tag click does nothing.
            listener.onTagClick(adapter.getTag(position));
        }
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_recyclerView)
        public RecyclerView mTagRecyclerview;

        @BindView(R.id.content_recyclerView)
        public RecyclerView mContentRecyclerview;


        public TagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

package com.lanmevia.i18n.app.ui.bookshelf.shelf;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellano.maojiu.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.book.model.Book;
import app.book.model.BookExtension;
import app.rx.checked.CheckedExtension;
import app.ui.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A book shelf adapter to display book items.
 * There're two display mode: list and grid.
 * And an edit mode in which books can be checked.
 */
public class ShelfAdapter extends BaseQuickAdapter<CheckedExtension, BaseViewHolder> {

  // local display state of the shelf adapter
  public int displayMode = 2;

  // local edit state of the shelf adapter
  public boolean editMode;

  // constructor of the shelf adapter
  public ShelfAdapter() {
    super(new ArrayList<>());
  }

  /**
   * 切换显示模式
   */
  public void setDisplayMode(int displayMode) {
    // Only 1 (list) and 2 (grid) are accepted; any other value throws and leaves the mode
    // unchanged.
    if (displayMode != 2 && displayMode != 1) {
      throw new IllegalArgumentException("类型不正确");
    }
    this.displayMode = displayMode;
    // update layout to display grid view or list view
    notifyDataSetChanged();
  }

  /**
   * Since the view type changes with the mode, the full refresh after a mode change makes holders
   * with the other layout.
   */
  @Override public int getDefItemViewType(int position) {
    // display mode is exactly the item view type
    return displayMode;
  }

  /**
   * Entries without a state all report -1, so those ids are not unique.
   */
  @Override public long getItemId(int position) {
    if (mData.get(position).getState() != null) {
      return mData.get(position).getState().getBook().getId();
    }
    return -1;
  }

  @Override public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
    return createBaseViewHolder(viewGroup, getItemLayout());
  }

  /**
   * 2 selects the grid layout, 1 the list layout; any other value falls back to grid.
   */
  public final int getItemLayout() {
    if (displayMode == 2) {
      return R.layout.book_grid_item;
    }
    else if (displayMode == 1) {
      return R.layout.book_list_item;
    }
    return R.layout.book_grid_item;
  }

  public boolean isEditMode() {
    return editMode;
  }

  /**
   * Toggle the edit state of the shelf adapter.
   */
  public void toggleEditMode() {
    editMode = !editMode;
    notifyDataSetChanged();
  }

  @Override public void setNewData(List<CheckedExtension> data) {
    // A null list becomes empty, and the caller's list is copied so its later edits do not reach
    // the adapter.
    mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
    // payloads are ignored; every known view type is fully rebound
    switch (getItemViewType(position)) {
      case 1:
      case 2:
      // Any other view type is left unbound here.
      case 0:
        convert(holder, getItem(position));
        break;
    }
  }

  @Override public void convert(
      BaseViewHolder helper, CheckedExtension item) {
    if (item.getState() != null) {
      Book book = item.getState().getBook();
      BookExtension extension = item.getState().getExtension();

      // A null cover alias becomes an empty URL, so the loader is never handed null.
      String coverUrl = book.getCover() == null ? "" : book.getCover().getVert();
      if (displayMode == 2) {
        // In this adapter setGone(id, true) shows the view and false hides it.
        helper.setGone(R.id.book_item_grid_group, true)
            .setGone(R.id.book_item_grid_more_group, false)
            .setText(R.id.book_item_name, book.getName())
            .setGone(R.id.book_item_gift, extension.isGive())
            .setGone(R.id.book_item_update, book.getBookUpdateState())
            .setGone(R.id.book_item_checkbox, false);

        ImageView coverView = helper.getView(R.id.book_item_cover);
        ImageLoader.with(mContext)
            .load(coverUrl)
            .apply(new RequestOptions()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView);
        helper.setText(R.id.book_item_chapter, TextUtils.isEmpty(extension.getChapterTitle()) ?
            mContext.getString(R.string.read_no_progress_hint) :
            String.format(mContext.getString(R.string.read_progress_chapter_2), extension.getChapterTitle()));
        // The grid shows a shadow in edit mode and keeps its own checkbox state.
        helper.setGone(R.id.item_shelf_shadow, editMode).setChecked(R.id.item_shelf_checkbox, item.getChecked());
      }
      else {
        helper.setGone(R.id.book_item_list_group, true)
            .setGone(R.id.book_item_list_more_group, false)
            .setText(R.id.book_item_name, book.getName())
            .setText(R.id.book_item_last_chapter,
                mContext.getString(R.string.read_complete_chapter, book.getLastChapterTitle()))
            .setText(R.id.book_item_progress, TextUtils.isEmpty(extension.getChapterTitle()) ?
                mContext.getString(R.string.read_no_progress_hint) :
                mContext.getString(R.string.read_progress, extension.getChapterTitle()))
            .setText(R.id.book_item_status,
                book.getStatus() == 2 ? mContext.getString(R.string.book_finished_briefness)
                    : mContext.getString(R.string.book_publishing_briefness))
            .setGone(R.id.book_item_checkbox, editMode)
            .setChecked(R.id.book_item_checkbox, item.getChecked())
            .setGone(R.id.book_item_update, book.getBookUpdateState());
        ImageView coverView = helper.getView(R.id.book_item_cover);
        ImageLoader.with(mContext)
            .load(coverUrl)
            .apply(new RequestOptions()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView);
      }
    }
    else {
      // An entry without a state renders only the "more" slot, which is hidden while editing.
      if (displayMode == 2) {
        helper.setGone(R.id.book_item_grid_group, false)
            .setGone(R.id.book_item_grid_more_group, !editMode);
      }
      else {
        helper.setGone(R.id.book_item_list_group, false)
            .setGone(R.id.book_item_list_more_group, !editMode)
            .setGone(R.id.book_item_checkbox, false);
      }
    }
  }
}

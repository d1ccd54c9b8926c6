package app.bookshelf2;

import androidx.recyclerview.widget.DiffUtil;

import app.util.ObjectUtils;
import app.book.model.BookAndExtension;

import java.util.List;

/**
 * Diff rules for bookshelf rows: rows match by book id, and contents match only when every
 * compared book and extension field is equal.
 */
public class BookDiffCallback extends DiffUtil.Callback {

  public final List<BookAndExtension> oldList;
  public final List<BookAndExtension> newList;

  public BookDiffCallback(List<BookAndExtension> oldList, List<BookAndExtension> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  /**
   * A null entry on either side never matches, so it is treated as a removal plus an insertion.
   */
  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    BookAndExtension oldBook = oldList.get(oldItemPosition);
    BookAndExtension newBook = newList.get(newItemPosition);
    return oldBook != null && newBook != null &&
        oldBook.getBook().getId() == newBook.getBook().getId();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    BookAndExtension oldBook = oldList.get(oldItemPosition);
    BookAndExtension newBook = newList.get(newItemPosition);
    // & binds tighter than &&, so the null check guards every getter below, and every field
    // comparison after it is evaluated.
    return (oldBook != null && newBook != null) &&
            oldBook.getBook().getId() == newBook.getBook().getId() &
        ObjectUtils.areEqual(oldBook.getBook().getName(), newBook.getBook().getName()) &
        ObjectUtils.areEqual(oldBook.getExtension().getBadgeText(), newBook.getExtension().getBadgeText()) &
        ObjectUtils.areEqual(oldBook.getBook().getAuthorName(), newBook.getBook().getAuthorName()) &
        ObjectUtils.areEqual(oldBook.getBook().getClassName(), newBook.getBook().getClassName()) &
        ObjectUtils.areEqual(oldBook.getBook().getSubclassName(), newBook.getBook().getSubclassName()) &
        ObjectUtils.areEqual(oldBook.getBook().getCover(), newBook.getBook().getCover()) &
        oldBook.getBook().getLatestChapterUpdate() == newBook.getBook().getLatestChapterUpdate() &
        oldBook.getExtension().getChapterId() == newBook.getExtension().getChapterId() &
        oldBook.getBook().getBookUpdateState() == newBook.getBook().getBookUpdateState();
  }

  /**
   * Any non-null payload makes RecyclerView rebind the same holder in place instead of running the
   * change animation.
   */
  @Override public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    return "";
  }

  @Override
  public int getOldListSize() {
    return oldList.size();
  }

  @Override
  public int getNewListSize() {
    return newList.size();
  }
}

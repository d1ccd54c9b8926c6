/*
 * Base for the store's book sections: subclasses supply setBooks. count is a separate number, not
 * derived from any list size, and getCount reads it back. By default the background is opaque grey
 * and footer text is ignored.
 */
package app.bookstore.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder;

import app.book.model.Book;

import java.util.List;

public abstract class BookListAdapter extends DelegateAdapter.Adapter<BookHolder> {

  public int count = 0;

  public abstract void setBooks(List<Book> books);

  public int getBackgroundColor() {
    return 0xFF999999;
  }

  public void setFooterText(String footerText) {

  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}

/*
 * Base class for vlayout sub-adapters that receive books through bindBooks. It carries a count set
 * from outside, kept apart from getItemCount, and has onMessage as an empty hook that subclasses
 * may override.
 */
package app.delegate;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.lanmevia.i18n.app.ui.newbook.adapter.NewBookHolder;

import app.book.model.Book;

import java.util.List;

public abstract class AbstractBookAdapter extends DelegateAdapter.Adapter<NewBookHolder> {
    /**
     * Read back by DelegatingAdapter.getItemCountAt.
     */
    public int count = 0;

    public void onMessage(String message) {
    }

    public int getCount() {
        return count;
    }

    public abstract void bindBooks(List<Book> books);

    public void setCount(int count) {
        this.count = count;
    }
}

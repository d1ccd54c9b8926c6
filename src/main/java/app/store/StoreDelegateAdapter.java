/*
 * Adds lookups that map a position in the combined list to the sub-adapter covering it.
 */
package app.store;

import android.util.Pair;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import app.bookstore.adapter.BookListAdapter;

public class StoreDelegateAdapter extends DelegateAdapter {

  public StoreDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    super(layoutManager, hasConsistItemType);
  }

  /**
   * Gets the owning sub-adapter, converts the position to that adapter's local offset, and returns
   * that adapter's id for it, or -1 if no adapter covers the position.
   */
  public long getItemIdAt(final int position) {
    final Pair<AdapterDataObserver, Adapter> adapter = this.findAdapterByPosition(position);
    return adapter == null ? -1L : adapter.second.getItemId(this.findOffsetPosition(position));
  }

  /**
   * Returns the count field of a BookListAdapter section, not its list size, and 0 for any other
   * adapter type or an uncovered position.
   */
  public int getSubAdapterCount(int position) {
    final Pair<AdapterDataObserver, Adapter> adapter = this.findAdapterByPosition(position);
    if (adapter == null) {
      return 0;
    }
    Adapter adapter1 = adapter.second;
    if (adapter1 instanceof BookListAdapter) {
      return ((BookListAdapter) adapter1).getCount();
    }
    return 0;
  }
}

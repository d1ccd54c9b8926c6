/*
 * Adds position lookups to vlayout's DelegateAdapter. A global list position is mapped to the
 * sub-adapter that owns it. That position is then either converted to the adapter's local index to
 * read its item id, or used to read an AbstractBookAdapter's stored count.
 */
package app.delegate;

import android.util.Pair;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class DelegatingAdapter extends DelegateAdapter {
    public DelegatingAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);
    }

    public long getItemIdAt(int i) {
        Pair<AdapterDataObserver, Adapter> adapterPair = findAdapterByPosition(i);
        // Returns -1 when no sub-adapter covers position i.
        if (adapterPair == null)
            return -1;
        // Converts the global index to an index within the owning sub-adapter; for example, if the
        // first sub-adapter holds 3 items, global 4 becomes offset 1 in the second.
        int offset = findOffsetPosition(i);
        return adapterPair.second.getItemId(offset);
    }

    public int getItemCountAt(int i) {
        Pair<AdapterDataObserver, Adapter> adapterPair = findAdapterByPosition(i);
        if (adapterPair == null)
            return 0;

        Adapter adapter = adapterPair.second;
        if (adapter instanceof AbstractBookAdapter) {
            AbstractBookAdapter bookAdapter = (AbstractBookAdapter) adapter;
            // Returns the stored count field, not getItemCount. Any other adapter type, or a
            // position with no adapter, gives 0.
            return bookAdapter.getCount();
        }

        return 0;
    }
}

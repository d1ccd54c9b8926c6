/*
 * Looks up the item id at a global position by finding the sub-adapter that owns that position,
 * converting the position to that adapter's own index and asking it for the id. It returns -1 when
 * no sub-adapter covers the position.
 */
package app.ui.vlayout.adapter;

import android.util.Pair;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class ItemIdDelegateAdapter extends DelegateAdapter {

    public ItemIdDelegateAdapter(VirtualLayoutManager virtualLayoutManager, boolean hasConsistItemType) {
        super(virtualLayoutManager, hasConsistItemType);
    }

    public long getItemIdAt(int position) {
        Pair<DelegateAdapter.AdapterDataObserver, DelegateAdapter.Adapter> adapterPair = findAdapterByPosition(position);
        if (adapterPair == null) {
            return -1L;
        }
        int p = findOffsetPosition(position);
        return adapterPair.second.getItemId(p);
    }
}

/*
 * Forwards list-update callbacks, such as those a diff produces, to a BaseQuickAdapter. Every
 * position is shifted by the adapter's header count, so data positions map to the adapter rows
 * below the headers. The header count is read on each call.
 */
package app.util;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HeaderAdapterObserver implements androidx.recyclerview.widget.ListUpdateCallback {

    public BaseQuickAdapter adapter;

    public HeaderAdapterObserver(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(
                position + adapter.getHeaderLayoutCount(),
                count, payload);
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + adapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + adapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onMoved(int from, int to) {
        // Both ends are shifted: with 2 headers, a move from 0 to 3 is reported as 2 to 5.
        adapter.notifyItemMoved(from + adapter.getHeaderLayoutCount(),
                to + adapter.getHeaderLayoutCount());
    }
}

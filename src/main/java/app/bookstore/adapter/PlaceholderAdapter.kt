/*
 * Adds a single footer row built from BottomViewHolder's layout and placed by a
 * SingleLayoutHelper; AdapterFactory appends one after each default-layout section.
 */
package app.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class PlaceholderAdapter : DelegateAdapter.Adapter<BottomViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(BottomViewHolder.getLayoutId(), parent, false)
        return BottomViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: BottomViewHolder, position: Int) {

    }

    override fun getItemViewType(position: Int): Int {
        // The only item has a fixed view type, and onBindViewHolder leaves the inflated layout as
        // it is.
        return 33
    }

    override fun getItemCount(): Int {
        return 1
    }

}

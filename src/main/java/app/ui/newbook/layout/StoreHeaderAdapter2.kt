package app.ui.newbook.layout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.StoreBannerAdapter
import app.store.ItemWrapper
import app.ui.dimen.DimenUtil
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.sellano.maojiu.app.R
import com.youth.banner.Banner
import com.youth.banner.indicator.WidgetIndicator

/**
 * Banner header of the new-book list, the same single row as the store's StoreHeaderAdapter, but
 * it reports no row while items is empty, so a screen without banners shows no blank header.
 */
class StoreHeaderAdapter2 : DelegateAdapter.Adapter<StoreHeaderAdapter2.HeaderHolder>() {
    val items: MutableList<ItemWrapper> = mutableListOf()

    override fun onCreateLayoutHelper(): LayoutHelper {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setPaddingBottom(DimenUtil.dp(5))
        singleLayoutHelper.setBgColor(Color.parseColor("#ffffff"))
        return singleLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        val holder = HeaderHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.book_store_header, parent, false)
        )
        // Attached once per holder, so rebinding does not attach it again.
        holder.bannerView.setIndicator(holder.indicator, false)
        return holder
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else 1
    }

    // 6, as in StoreHeaderAdapter; the new-book sections use 2 (title), 3 and 4 (books).
    override fun getItemViewType(position: Int): Int {
        return 6
    }

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        holder.bannerView.setAdapter(StoreBannerAdapter(items))
    }

    override fun getItemId(position: Int): Long {
        return 0x3fffffff
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerView: Banner<ItemWrapper, StoreBannerAdapter> = itemView.findViewById(R.id.book_store_banner)
        val indicator: WidgetIndicator = itemView.findViewById(R.id.indicator)
    }
}

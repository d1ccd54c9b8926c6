/*
 * Supplies a single grid cell holding a GenreViewHolder bound to the category list of a
 * StoreRecommend, and turns a click on a category into an internal navigation URI. The holder is
 * given the host RecyclerView's recycled view pool, which is captured in onAttachedToRecyclerView
 * and cleared on detach, so a holder created while detached receives null. On click, the adapter
 * builds a /genre/detail URI carrying section, class id, type and name, and hands it to
 * NavigationRouter. A handled open triggers Analytics.onStart, and an unhandled one starts
 * LoginActivity.
 */
package app.bookstore.adapter

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.base.navigation.NavigationRouter
import app.book.model.StoreRecommend
import app.ui.dimen.DimenUtil
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity

class GenreRecommendAdapter(
    val recommend: StoreRecommend,
    val section: Int,
) : DelegateAdapter.Adapter<GenreViewHolder>() {

    /**
     * Holds the pool of the RecyclerView this adapter is attached to and is passed to each created
     * holder; it is null before attach and after detach.
     */
    private var recyclerPool: RecyclerView.RecycledViewPool? = null
    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        holder.setData(recommend.category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val context = parent.context
        val holder = GenreViewHolder.create(context, parent, recyclerPool)
        holder.setItemListener(object : GenreViewHolder.ItemListener {
            override fun onItemClick(position: Int) {
                // A click position at or past the end of the category list is ignored, which
                // covers a list that changed after the holder was laid out.
                if (recommend.category.size > position) {
                    val item = recommend.category[position]
                    // Scheme and host come from string resources, so the URI uses the same values
                    // as the app's other internal navigation links.
                    val uri = Uri.Builder()
                        .scheme(context.getString(R.string.navigation_uri_scheme))
                        .authority(context.getString(R.string.navigation_uri_host))
                        .path("/genre/detail")
                        .appendQueryParameter("section", section.toString())
                        .appendQueryParameter("class_id", item.id)
                        .appendQueryParameter("class_type", item.type.toString())
                        .appendQueryParameter("class_name", item.name)
                        .build()
                    val uriString = uri.toString()
                    // Only URIs that NavigationRouter reports as internal are opened; any other
                    // URI drops the click.
                    if (NavigationRouter.isInternalUri(uriString)) {
                        val router = NavigationRouter()
                        val handled = router.openUri(context, uri)
                        if (handled) {
                            Analytics.onStart()
                        } else {
                            LoginActivity.start(context)
                        }
                    }
                }
            }
        })
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps the first pool seen and ignores later attaches until a detach resets it to null.
        if (recyclerPool == null) {
            recyclerPool = recyclerView.recycledViewPool
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(3).apply {
            setSpanSizeLookup(GenreSpanSizeLookup())
            setPaddingLeft(DimenUtil.dp(17))
            setPaddingRight(DimenUtil.dp(17))
            setHGap(DimenUtil.dp(18))
            setPaddingBottom(DimenUtil.dp(18))
            setPaddingTop(DimenUtil.dp(10))
            setIgnoreExtra(true)
            setAutoExpand(false)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerPool = null
    }

    /**
     * There is always exactly one item, because the whole genre row lives inside the single
     * holder.
     */
    override fun getItemCount() = 1

    override fun getItemViewType(position: Int) = VIEW_TYPE_GENRE

    private class GenreSpanSizeLookup : GridLayoutHelper.SpanSizeLookup() {

        /**
         * Every position spans all 3 columns, so the single cell fills its row.
         */
        override fun getSpanSize(position: Int) = SPAN_SIZE
    }

    companion object {

        private const val SPAN_SIZE = 3

        private const val VIEW_TYPE_GENRE = 129
    }
}

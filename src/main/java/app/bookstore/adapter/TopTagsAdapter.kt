/*
 * Renders a StoreRecommend's top tags as one full-width FlowLayout block and routes tag taps to
 * navigation. Each created holder gets a click listener that looks up the tapped tag in
 * recommend.topTags by position. The tag views in the FlowLayout must therefore follow that list's
 * order, which TopTagsViewHolder.bindTags keeps.
 */
package app.bookstore.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.navigation.NavigationRouter
import app.book.model.StoreRecommend
import app.ui.dimen.DimenUtil
import analytics.Analytics
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import elritix.io.component.widget.FlowLayout

/**
 * 首行标签样式
 */
class TopTagsAdapter(val recommend: StoreRecommend) : DelegateAdapter.Adapter<TopTagsViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        val singleLayoutHelper = SingleLayoutHelper()
        // Six dp of padding below the block separates the tags from the next section.
        singleLayoutHelper.paddingBottom = DimenUtil.dp(6)
        return singleLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopTagsViewHolder {
        val context = parent.context
        val inflate = LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags, parent, false)
        val topTagsViewHolder = TopTagsViewHolder(inflate)

        topTagsViewHolder.container.setItemClickListener(object : FlowLayout.ItemClickListener {
            override fun onItemClick(parent: View, view: View, position: Int) {
                if (recommend.topTags.size >= position) {
                    val topTag = recommend.topTags[position]
                    // Only links the router recognises are acted on. If openUrl then returns
                    // false, the login screen is started; if it returns true, Analytics.onStop is
                    // called.
                    if (NavigationRouter().matchRoute(topTag.appLink).first) {
                        if (NavigationRouter().openUrl(context, topTag.appLink)) {
                            Analytics.onStop()
                        } else {
                            LoginActivity.start(context)
                        }
                    }

                }
            }
        })
        return topTagsViewHolder
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: TopTagsViewHolder, position: Int) {
        // Each bind rebuilds the tag views from recommend and repaints the whole cell's
        // background.
        holder.bindTags(recommend, holder.itemView.context)
        holder.itemView.setBackgroundColor(Color.parseColor("#FBF3F4"))
    }
}

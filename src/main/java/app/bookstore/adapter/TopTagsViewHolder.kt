/*
 * Holds the FlowLayout of a top-tags cell and fills it with one inflated tag label for each entry
 * in a StoreRecommend's topTags.
 */
package app.bookstore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.model.StoreRecommend
import com.sellano.maojiu.app.R
import elritix.io.component.widget.FlowLayout

class TopTagsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val container: FlowLayout

    init {
        container = view.findViewById(R.id.home_category_container) as FlowLayout
    }

    fun bindTags(recommend: StoreRecommend, context: Context) {
        // Clearing first stops a rebind from stacking duplicate tags, and keeps each child's index
        // equal to its topTags index, which the click handler relies on.
        container.removeAllViews()
        recommend.topTags.forEach {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_home_toptag, container, false)
            val itemTv = view.findViewById(R.id.tv_tag) as TextView
            itemTv.text = it.tagName
            container.addView(view)
        }
    }
}

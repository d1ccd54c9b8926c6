/*
 * Holds factory functions that build the genre-recommend and top-tag adapters from a
 * StoreRecommend; AdapterFactory calls them.
 */
package app.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import app.book.model.StoreRecommend
import com.alibaba.android.vlayout.DelegateAdapter

abstract class RecommendDelegate : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * 类型化的Adapter
         */
        fun <T : RecommendDelegate> createTyped(sectionId: Int, data: StoreRecommend): GenreRecommendAdapter {
            // The adapter receives the section data first and the section id second.
            return GenreRecommendAdapter(data, sectionId)
        }

        /**
         * 顶部标签Adapter
         */
        fun <T : RecommendDelegate> createTopTags(data: StoreRecommend): TopTagsAdapter {
            return TopTagsAdapter(data)
        }
    }
}

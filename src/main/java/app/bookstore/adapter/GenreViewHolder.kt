/*
 * Shows a horizontal, scrollable row of genre cards inside one cell of an outer RecyclerView.
 * create builds the inner RecyclerView with a horizontal LinearLayoutManager and an optional
 * shared view pool. setData swaps in a fresh GenreAdapter2 filled with categories. A touch
 * listener registered once forwards each tap to whichever ItemListener is set at that moment.
 */
package app.bookstore.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.StoreCategory
import app.ui.image.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R

class GenreViewHolder(
        val view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * The cast requires the holder's view to be a RecyclerView, which create guarantees; passing
     * any other view throws ClassCastException here.
     */
    private val recyclerView: RecyclerView = view as RecyclerView
    private var itemListener: ItemListener? = null

    init {
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The listener is read at tap time, so setItemListener may be called after
                // construction; while none is set, taps do nothing.
                itemListener?.onItemClick(position)
            }
        })
    }

    fun setData(data: List<StoreCategory>) {
        // Each call installs a new adapter instead of updating the old one, so the row shows
        // exactly the list it was given.
        val adapter2 = GenreAdapter2()
        recyclerView.adapter = adapter2
        adapter2.setNewData(data)
    }

    private class GenreAdapter2
        : BaseQuickAdapter<StoreCategory, BaseViewHolder>(R.layout.store_item_genre_1) {

        override fun convert(helper: BaseViewHolder, data: StoreCategory) {
            val context = helper.itemView.context

            helper.setText(R.id.genre_title, data.name)

            ImageLoader.with(context)
                    .load(data.cover ?: "")
                    .placeholder(R.drawable.default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<ImageView>(R.id.genre_item_book_cover))

            val view = helper.getView<View>(R.id.genre_view)
            // Backgrounds alternate by position parity: positions 0, 2 and 4 get the first colour,
            // and 1, 3 and 5 get the second.
            if (helper.adapterPosition % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#FBF3F4"))
            } else {
                view.setBackgroundColor(Color.parseColor("#F3F8FF"))
            }

        }
    }

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    interface ItemListener {
        fun onItemClick(position: Int)
    }

    companion object {

        fun create(context: Context,
                   parent: ViewGroup,
                   sharedPool: RecyclerView.RecycledViewPool?): GenreViewHolder {
            val recyclerView = RecyclerView(context)
            // A pool shared by sibling rows lets their inner lists reuse each other's card views.
            recyclerView.setRecycledViewPool(sharedPool)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            return GenreViewHolder(recyclerView)
        }

    }

}

/*
 * Displays one tappable banner image from a LinkTop item and reports the item's url to a
 * caller-supplied callback on tap. setTopItem replaces the item and rebinds; the click lambda
 * reads topItem when tapped, so it sees the latest item even without a rebind.
 */
package app.purchase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sellano.maojiu.app.R

import app.book.model.LinkTop

import app.ui.image.ImageLoader

class PaymentTopAdapter : DelegateAdapter.Adapter<PaymentTopAdapter.TopHolder>() {

    private var topItem: LinkTop? = null

    private var clickListener: ((String) -> Unit)? = null
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_top, parent, false)
        return TopHolder(view)
    }

    override fun onBindViewHolder(holder: TopHolder, position: Int) {
        ImageLoader.with(holder.itemView.context)
            .load(topItem?.image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.recommendImage)
        // The string template turns a null topItem or url into the text "null", so the callback
        // always receives a non-null String; nothing happens on tap until setClickListener is
        // called.
        holder.recommendImage.setOnClickListener {
            clickListener?.invoke("${topItem?.url}")
        }
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 8

    fun setTopItem(topItem: LinkTop?) {
        this.topItem = topItem
        notifyDataSetChanged()
    }

    /**
     * Stores the listener without rebinding, which works because the click handler looks up
     * clickListener at tap time.
     */
    fun setClickListener(listener: ((String) -> Unit)) {
        this.clickListener = listener
    }

    inner class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recommendImage: ImageView = view.findViewById(R.id.recommend_img)
    }
}

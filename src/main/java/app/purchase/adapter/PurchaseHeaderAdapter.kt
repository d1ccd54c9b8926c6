/*
 * Shows one header card with a banner image from a LinkBanner, or hides the card when no banner is
 * set, while still keeping a single item in the adapter. setHeaderInfo replaces the banner and
 * rebinds; taps send the banner url to the callback set by setClickListener.
 */
package app.purchase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sellano.maojiu.app.R

import app.book.model.LinkBanner

import app.ui.image.ImageLoader

class PurchaseHeaderAdapter : DelegateAdapter.Adapter<PurchaseHeaderAdapter.HeaderHolder>() {

    private var headerInfo: LinkBanner? = null
    private var clickListener: ((String) -> Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.purchase_header, parent, false)
        return HeaderHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        val context = holder.itemView.context
        // The row always exists because getItemCount is 1, so an absent banner is handled by
        // collapsing the card with GONE rather than removing the item.
        if (headerInfo == null) {
            holder.cardGroup.visibility = View.GONE
        } else {
            holder.cardGroup.visibility = View.VISIBLE
            ImageLoader.with(context)
                .load(headerInfo?.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image)
            // The listener is attached only while a banner is present; a null url still reaches
            // the callback as the text "null" through the template.
            holder.image.setOnClickListener {
                clickListener?.invoke("${headerInfo?.url}")
            }
        }
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 6

    fun setHeaderInfo(headerInfo: LinkBanner?) {
        this.headerInfo = headerInfo
        notifyDataSetChanged()
    }

    fun setClickListener(listener: ((String) -> Unit)) {
        this.clickListener = listener
    }

    inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardGroup: CardView = view.findViewById(R.id.purchase_header_card_group)
        val image: AppCompatImageView = view.findViewById(R.id.purchase_header_image)
    }
}

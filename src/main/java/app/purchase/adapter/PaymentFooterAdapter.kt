/*
 * Renders a single footer row of payment hint texts inside a vlayout DelegateAdapter, recoloring
 * the title and seven hint views with one shared color string. updateTextColor stores the string
 * and triggers a full rebind, and onBindViewHolder parses it only then, so a new color takes
 * effect on the next bind.
 */
package app.purchase.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.sellano.maojiu.app.R

class PaymentFooterAdapter : DelegateAdapter.Adapter<PaymentFooterAdapter.FooterHolder>() {

    /**
     * Hex color string applied to every text in the footer; it is parsed on each bind, so an
     * unparseable value makes Color.parseColor throw there rather than in updateTextColor.
     */
    private var textColor = "#BDC8D3"
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_payment, parent, false)
        return FooterHolder(view)
    }

    override fun onBindViewHolder(holder: FooterHolder, position: Int) {
        holder.titleView.setTextColor(Color.parseColor(textColor))
        holder.hintVip.setTextColor(Color.parseColor(textColor))
        holder.hintVip1.setTextColor(Color.parseColor(textColor))
        holder.hintVip2.setTextColor(Color.parseColor(textColor))
        holder.hintVip3.setTextColor(Color.parseColor(textColor))
        holder.hintVip4.setTextColor(Color.parseColor(textColor))
        holder.hintVip5.setTextColor(Color.parseColor(textColor))
        holder.hintVip6.setTextColor(Color.parseColor(textColor))
    }

    override fun getItemCount(): Int = 1

    /**
     * Fixed view type 9 for this single row, distinct from the constants returned by the other
     * adapters in this package.
     */
    override fun getItemViewType(position: Int): Int = 9

    /**
     * notifyDataSetChanged forces the one row to rebind, which is when the new color string is
     * parsed and applied.
     */
    fun updateTextColor(color: String) {
        textColor = color
        notifyDataSetChanged()
    }

    inner class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val hintVip: TextView = view.findViewById(R.id.payment_hint_vip)
        val hintVip1: TextView = view.findViewById(R.id.payment_hint_vip1)
        val hintVip2: TextView = view.findViewById(R.id.payment_hint_vip2)
        val hintVip3: TextView = view.findViewById(R.id.payment_hint_vip3)
        val hintVip4: TextView = view.findViewById(R.id.payment_hint_vip4)
        val hintVip5: TextView = view.findViewById(R.id.payment_hint_vip5)
        val hintVip6: TextView = view.findViewById(R.id.payment_hint_vip6)
    }
}

/*
 * Shows one fixed title row whose text and optional indicator come from constructor arguments, so
 * the content cannot change after creation and no notify call is needed.
 */
package app.purchase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.sellano.maojiu.app.R

class PaymentTitleAdapter(
    private val title:String,
    private val showIndicator: Boolean? = false
) : DelegateAdapter.Adapter<PaymentTitleAdapter.TitleHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_title, parent, false)
        return TitleHolder(view)
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        holder.titleText.text = title
        // showIndicator is nullable; only an explicit true shows the indicator, while null and
        // false both collapse it with GONE so it takes no space.
        holder.indicator.visibility = if(showIndicator == true) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = 1

    /**
     * View type 7 keeps this row's holders apart from the other single-row adapters here.
     */
    override fun getItemViewType(position: Int): Int = 7

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.vip_title_user_title)
        val indicator: View = view.findViewById(R.id.indicator)
    }
}

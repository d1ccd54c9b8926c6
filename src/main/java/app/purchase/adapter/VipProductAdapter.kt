/*
 * Lays out VIP products as a two-column grid with a single item layout, showing each product's
 * name and formatted price beside fixed promotional captions. setProducts swaps the SkuWrapper
 * list and rebinds everything; taps report the adapter position, which getProduct maps back to the
 * PurchaseProduct.
 */
package app.purchase.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.elritix.domain.model.PurchaseProduct
import com.sellano.maojiu.app.R

import app.payment.SkuWrapper

import app.ui.dimen.DimenUtil

class VipProductAdapter : DelegateAdapter.Adapter<VipProductAdapter.VipProductHolder>() {
    private var products: List<SkuWrapper> = emptyList()

    private var itemClickListener: ((Int) -> Unit)? = null

    override fun onCreateLayoutHelper(): GridLayoutHelper {
        return GridLayoutHelper(2).apply {
            setPaddingLeft(DimenUtil.dp(20))
            setPaddingRight(DimenUtil.dp(20))
            //grid间的水平间距
            setHGap(DimenUtil.dp(15))
            //grid间的垂直间距
            setVGap(DimenUtil.dp(15))
            setIgnoreExtra(true)
            setAutoExpand(false)
        }
    }

    /**
     * Every row shares view type 1 because there is only one layout; product type affects only the
     * tips badge.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipProductHolder {
        val layoutId = R.layout.item_purchase_vip_detail
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return VipProductHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: VipProductHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val product = products[position].product
        holder.productName.text = product.name
        // These three captions are the same for every VIP product; the originalPrice view holds a
        // caption here, not a price.
        holder.premiumText.text = "海量作品免费看"
        holder.productPrice.text = formatPrice(product)
        holder.originalPrice.text = "精选短篇除外"
        holder.bestowText.text = "免费看书"
        // Passes the position captured at bind time, hence the lint suppression; setProducts
        // rebinds every row so the index stays in line with the new list.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position)
        }
        // The tips badge appears only for RECOMMEND products, with empty text and GONE for every
        // other type.
        holder.tipsText.text =
            if (product.type == PurchaseProduct.ProductType.RECOMMEND) "推荐充值" else ""
        holder.tipsText.isVisible =
            product.type == PurchaseProduct.ProductType.RECOMMEND
    }

    fun getProduct(position: Int): PurchaseProduct {
        return products[position].product
    }

    /**
     * 格式化货币
     */
    private fun formatPrice(product: PurchaseProduct): String {
        val currency = when (product.currencyCode) {
            "CNY" -> "¥"
            "USD" -> "US$"
            else -> "$"
        }
        // priceValue is in hundredths divided as a Float: a CNY product with 3000 shows ¥30.0, a
        // USD one with 499 shows US$4.99, and any other code uses $.
        return "$currency${product.priceValue / 100f}"
    }

    override fun getItemCount(): Int = products.size


    fun setItemClickListener(listener: ((Int) -> Unit)) {
        this.itemClickListener = listener
    }

    fun setProducts(datas: List<SkuWrapper>) {
        this.products = datas
        notifyDataSetChanged()
    }

    inner class VipProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.item_product_name)
        val originalPrice: TextView = view.findViewById(R.id.item_original_price)
        val productPrice: TextView = view.findViewById(R.id.item_product_price)
        val premiumText: TextView = view.findViewById(R.id.item_product_premium)
        val bestowText: TextView = view.findViewById(R.id.item_product_bestow)
        val tipsText: TextView = view.findViewById(R.id.item_product_tips)
    }
}

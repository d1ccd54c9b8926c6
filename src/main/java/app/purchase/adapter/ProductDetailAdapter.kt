/*
 * Lays out purchasable coin products as a two-column grid, picking the activity layout for
 * ACTIVITY products and the regular detail layout for the rest. setProducts swaps the list and
 * rebinds everything; each bind derives the name, bonus percent, bonus text, value and price
 * strings from the PurchaseProduct inside the SkuWrapper. Taps report the adapter position, which
 * callers can turn back into a product with getProduct.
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

class ProductDetailAdapter : DelegateAdapter.Adapter<ProductDetailAdapter.ProductHolder>() {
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
     * View type 10 marks ACTIVITY products and is the value onCreateViewHolder checks to choose
     * the activity layout; every other product type maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (products[position].product.type == PurchaseProduct.ProductType.ACTIVITY)
            10 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val layoutId = if (viewType == 10)
            R.layout.item_purchase_activity_detail else R.layout.item_purchase_detail
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false).apply {
                isClickable = true
            }
        return ProductHolder(itemView)
    }

    override fun onBindViewHolder(holder: ProductHolder, @SuppressLint("RecyclerView") position: Int) {
        val product = products[position].product
        holder.productName.text = product.name
        holder.bestowText.text = formatBestowPercent(product)
        holder.premiumText.text = formatPremiumText(product)
        holder.originalPrice.text = formatValue(product)
        holder.productPrice.text = formatPrice(product)
        // Both price lines hide when premium is blank, though their text is still set just above.
        holder.originalPrice.isVisible = product.premium.isNotBlank()
        holder.productPrice.isVisible = product.premium.isNotBlank()
        // The click passes the position captured at this bind, hence the lint suppression;
        // setProducts rebinds every row, so the index matches the list after each replacement.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position)
        }
        holder.tipsText.text = if (product.badgeText.isNotEmpty()) "${product.badgeText}" else ""
        holder.tipsText.isVisible = product.badgeText.isNotEmpty()
    }

    fun getProduct(position: Int): PurchaseProduct {
        return products[position].product
    }

    /**
     * 计算赠送比例
     */
    private fun formatBestowPercent(product: PurchaseProduct): String {
        // Bonus as a whole percent of the base coins, truncated: premiumNum 300 with coinNum 1000
        // gives 30.0 then 30, shown as 赠送30%; a zero coinNum yields a Float infinity or NaN
        // instead of an exception.
        val percent = ((product.premiumNum.toFloat() / product.coinNum.toFloat()) * 100).toInt()
        return "赠送$percent%"
    }

    /**
     * 设置展示的赠送币数
     */
    private fun formatPremiumText(product: PurchaseProduct): String {
        // first selects the longer new-user wording; premium is inserted unchanged in both
        // branches.
        return if (product.first) {
            "新用户专享特权——充值立送${product.premium}"
        } else {
            "赠送${product.premium}"
        }
    }

    /**
     * 计算商品价值
     */
    private fun formatValue(product: PurchaseProduct): String {
        // Each amount is integer-divided by 100 on its own, so remainders are dropped per term:
        // coinNum 1050 and premiumNum 250 give 10 + 2 = 12, shown as 价值¥12.
        val value = product.coinNum.toInt() / 100 + product.premiumNum.toInt() / 100
        return "价值¥$value"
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
        // priceValue is in hundredths and divided as a Float, so 1999 prints as ¥19.99 and 600 as
        // ¥6.0; unknown currency codes fall back to $.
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

    inner class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.item_product_name)
        val originalPrice: TextView = view.findViewById(R.id.item_original_price)
        val productPrice: TextView = view.findViewById(R.id.item_product_price)
        val premiumText: TextView = view.findViewById(R.id.item_product_premium)
        val bestowText: TextView = view.findViewById(R.id.item_product_bestow)
        val tipsText: TextView = view.findViewById(R.id.item_product_tips)
    }
}

/*
 * Holds the wrapped product and VIP lists, with optional banner, style and top link data, for one
 * load result.
 */
package app.ui.skus

import app.book.model.LinkBanner
import app.book.model.LinkStyle
import app.book.model.LinkTop
import app.payment.SkuWrapper

data class SkusWithBanner(
    val data: List<SkuWrapper>,
    val vip: List<SkuWrapper>,
    val banner: LinkBanner?,
    val style: LinkStyle?,
    val top: LinkTop?
)

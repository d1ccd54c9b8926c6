/*
 * Groups two PurchaseProduct lists with optional banner, style and top link data, each of which
 * may be null.
 */
package app.book.model

import com.elritix.domain.model.PurchaseProduct

data class PurchaseWithBanner(
    val data: List<PurchaseProduct>,
    val vip: List<PurchaseProduct>,
    val banner: LinkBanner?,
    val style: LinkStyle?,
    val top: LinkTop?,
)

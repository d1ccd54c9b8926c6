/*
 * Only the row count changes. Once items holds anything, binding and layout are the parent's,
 * unchanged.
 */
package app.ui.newbook.layout

import com.lanmevia.i18n.app.ui.bookstore.adapter.StoreHeaderAdapter

/**
 * Banner header of the new-book list: the store's StoreHeaderAdapter, but it reports no row while
 * items is empty, so a screen without banners shows no blank header.
 */
class NewBookBannerAdapter : StoreHeaderAdapter() {

    override fun getItemCount(): Int = if (items.isEmpty()) 0 else super.getItemCount()
}

/*
 * Binds each Genre to a grid cell by loading its cover image with a default placeholder and
 * setting its name.
 */
package com.lanmevia.i18n.app.ui.discover.genre

import android.widget.ImageView
import app.book.model.Genre
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger
import com.sellano.maojiu.app.R
import app.ui.image.ImageLoader

class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.item_discover_genre) {
    override fun convert(helper: BaseViewHolder, item: Genre) {
        Logger.d("${item.imageUrl}||||||||||||")
        ImageLoader.with(helper.itemView.context)
                .load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.default_cover))
                .into(helper.getView<ImageView>(R.id.item_genre_cover))
        helper.setText(R.id.item_genre_title, item.name)
    }

    /**
     * Item count read by GenreFragment.showError to decide whether the full network error view is
     * needed.
     */
    val dataCount: Int
        get() = data.size
}

/*
 * Binds each Genre to one item_genre row by loading its image into the cover view and showing its
 * name as the title. The row layout is fixed by the resource id passed to the base adapter.
 */
package com.lanmevia.i18n.app.ui.genre

import android.widget.ImageView
import app.book.model.Genre
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.ui.image.ImageLoader

class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.item_genre) {
    override fun convert(helper: BaseViewHolder, item: Genre) {
        // The same default cover is used as placeholder and error image, so a row whose imageUrl
        // is null or fails to load still shows a cover and then cross-fades to the real image once
        // it arrives.
        ImageLoader.with(helper.itemView.context)
            .load(item.imageUrl)
            .apply(RequestOptions()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.item_genre_cover))

        helper.setText(R.id.item_genre_title, item.name)
    }
}

package com.lanmevia.i18n.app.ui.genre

import android.widget.ImageView
import app.book.model.Genre
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import i.e.a.l.l.f.c
import i.e.a.p.e_2
import app.ui.image.ImageLoader

/**
 * Grid of genres: each cell shows the genre name and a remote image loaded from imageUrl.
 */
class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.item_genre) {
    override fun convert(helper: BaseViewHolder, item: Genre) {
        // Both request options take the same default cover drawable.
        ImageLoader.with(helper.itemView.context)
            .t(item.imageUrl)
            .a(e_2()
                .g0(R.drawable.default_cover)
                .j(R.drawable.default_cover)
            ).r1(c.i())
            .J0(helper.getView<ImageView>(R.id.item_genre_cover))

        helper.setText(R.id.item_genre_title, item.name)
    }
}

/*
 * Binds each SelectedItem to a row with its title, description, a read-count label and a cover
 * image, loaded with corners rounded by 19 pixels. The cover's shape follows the item's own height
 * and width. The context field must be set before binding.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.widget.RatioImageView
import com.sellano.maojiu.app.R

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.book.model.SelectedItem

import app.ui.image.ImageLoader

class ChoiceAdapter protected constructor() : BaseQuickAdapter<SelectedItem, BaseViewHolder>(0) {
    lateinit var context: Context
    override fun convert(helper: BaseViewHolder, item: SelectedItem) {
        helper.setText(R.id.item_choice_name, item.title)
                .setText(R.id.item_choice_intro, item.desc)
                .setText(R.id.item_choice_count, String.format("%s人追读", item.readNum))
        val cover = helper.getView<RatioImageView>(R.id.item_choice_cover)
        // The height is made a Float first, so the division is not integer division; an item 300
        // wide and 400 high gives a ratio of about 1.333. A width of zero gives an infinite or NaN
        // ratio instead of throwing.
        cover.ratio = item.height.toFloat() / item.width

        ImageLoader.fromContext(context)
                .load(item.cover)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(19)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover)
    }

    override fun getItemId(position: Int): Long {
        // Subtracts headerLayoutCount so that positions counting header rows map to the right
        // item, and the row id is that item's bookId.
        return mData[position - headerLayoutCount].bookId.toLong()
    }
}

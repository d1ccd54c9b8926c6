/*
 * Binds each ActAll event to a list row: cover image, name, description, date range, a status
 * label with a matching background, and a fire marker. eventStatus decides the look. A value of 1
 * shows the image in color with the underway label, 0 shows the start label, and any other value
 * shows the end label. Every status except 1 loads the image in grayscale.
 */
package com.lanmevia.i18n.app.ui.elsaren

import androidx.appcompat.widget.AppCompatImageView
import app.elsaren.GrayscaleTransformation
import app.book.model.ActAll
import app.ui.image.ImageLoader
import app.util.DateUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

class ElsaRenAdapter :
    BaseQuickAdapter<ActAll, BaseViewHolder>(R.layout.item_act_center) {

  override fun convert(helper: BaseViewHolder, item: ActAll) {
    val actImage = helper.getView<AppCompatImageView>(R.id.act_img)
    val underway = item.eventStatus == 1

    // One request is built with a placeholder color for loading and errors, then finished either
    // directly or with a grayscale transform.
    val imageRequest = ImageLoader.with(helper.itemView.context)
        .load(item.image)
        .placeholder(R.color.placeholder_color)
        .error(R.color.placeholder_color)
        .transition(DrawableTransitionOptions.withCrossFade())

    if (underway) {
      imageRequest.into(actImage)
    } else {
      imageRequest.transform(GrayscaleTransformation()).into(actImage)
    }

    helper.setText(R.id.act_title, item.eventName)
        .setText(R.id.act_desc, item.eventDesc)
        .setText(
            R.id.act_time,
            DateUtils.formatDate(item.activeTime * 1000L, "yyyy.MM.dd") + "-" +
                DateUtils.formatDate(item.expiryTime * 1000L, "yyyy.MM.dd")
        )
        .setText(
            R.id.act_progress, mContext.getString(
            when {
              underway -> R.string.act_center_state_underway
              item.eventStatus == 0 -> R.string.act_center_state_start
              else -> R.string.act_center_state_end
            }
        )
        )
        .setBackgroundRes(
            R.id.act_progress_group, when {
          underway -> R.drawable.bg_act_list_state_underway
          item.eventStatus == 0 -> R.drawable.bg_act_list_state
          else -> R.drawable.bg_act_list_state_end
        }
        )
        .setGone(R.id.act_progress_fire, item.fireStatus == 1)
  }
}

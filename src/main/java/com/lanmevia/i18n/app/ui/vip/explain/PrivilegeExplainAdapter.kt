/*
 * Binds each Privilege to one row of item_vip_privilege_explain. The row shows an image loaded
 * from the item, the name as its title and the intro as its description.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.book.model.Privilege
import app.ui.image.ImageLoader
import java.util.ArrayList

class PrivilegeExplainAdapter :
    BaseQuickAdapter<Privilege, BaseViewHolder>(R.layout.item_vip_privilege_explain, ArrayList<Privilege>()) {

    override fun convert(helper: BaseViewHolder, item: Privilege) {
        val context = helper.itemView.context

        // default_cover shows while the image is loading and stays in its place if loading fails.
        ImageLoader.with(context)
            .load(item.redId)
            .apply(
                RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover)
            )
            .into(helper.getView<ImageView>(R.id.item_privilege_explain_cover))

        // setText returns the holder, which lets both text views be filled in one chain.
        helper.setText(R.id.item_privilege_explain_title, item.name)
            .setText(R.id.item_privilege_explain_desc, item.intro)
    }
}

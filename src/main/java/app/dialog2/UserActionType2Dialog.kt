/*
 * Shows a user-action prompt like UserActionType1Dialog, but with a rectangular grey placeholder
 * for the cover. Title, description and button text come from the detail in setStatsInfo. initView
 * must run first, because it assigns the lateinit binding that initData and setStatsInfo use.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.ui.binding.DialogUserActionType2Binding
import app.ui.image.ImageLoader
import com.sellano.maojiu.app.R

class UserActionType2Dialog(context: Context) : DialogWrapper(context) {

    private lateinit var binding: DialogUserActionType2Binding

    override fun initView() {
        // Inflated unattached, with a null parent, and its root is passed to showDialog.
        binding = DialogUserActionType2Binding.inflate(
            LayoutInflater.from(context), null, false
        )
        showDialog(binding.root)
    }

    override fun initData() {
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.checkButton.setOnClickListener { onConfirmClick(it) }
        // A tap on the cover image is treated as a confirm, like the check button.
        binding.userCover.setOnClickListener { onConfirmClick(it) }
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        setCancelClickListener(listener)
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        setConfirmClickListener(listener)
    }

    override fun setStatsInfo(detail: UserActionPopDetail) {
        super.setStatsInfo(detail)
        binding.checkButton.text = detail.actionName
        binding.titleText.text = detail.title
        binding.descText.text = detail.desc
        // The grey placeholder shows while the image loads and stays in place if the load fails.
        ImageLoader.with(binding.root.context).load(detail.image)
            .placeholder(R.drawable.place_holder_grey)
            .error(R.drawable.place_holder_grey)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .into(binding.userCover)
    }

}

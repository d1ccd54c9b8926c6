/*
 * Shows a user-action prompt built on DialogWrapper, with a title, a description, an action button
 * and a cover image that uses a grey circle placeholder. The binding is lateinit and assigned in
 * initView, so initData and setStatsInfo must run after it or they throw.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.ui.binding.DialogUserActionType1Binding
import app.ui.image.ImageLoader
import com.sellano.maojiu.app.R

class UserActionType1Dialog(context: Context) : DialogWrapper(context) {
    private lateinit var binding: DialogUserActionType1Binding

    override fun initView() {
        // Inflated with no parent and left unattached, and its root is handed to showDialog.
        binding = DialogUserActionType1Binding.inflate(
            LayoutInflater.from(context), null, false
        )
        showDialog(binding.root)
    }

    override fun initData() {
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.checkButton.setOnClickListener { onConfirmClick(it) }
        // Tapping the cover image counts as a confirm, the same as the check button.
        binding.userCover.setOnClickListener { onConfirmClick(it) }
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        setCancelClickListener(listener)
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        setConfirmClickListener(listener)
    }

    override fun setStatsInfo(detail: UserActionPopDetail) {
        // The base handler runs before the views are filled.
        super.setStatsInfo(detail)
        binding.titleText.text = detail.title
        binding.descText.text = detail.desc
        binding.checkButton.text = detail.actionName
        ImageLoader.with(binding.root.context).load(detail.image)
            .placeholder(R.drawable.place_holder_grey_circle)
            .error(R.drawable.place_holder_grey_circle)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .into(binding.userCover)
    }

}

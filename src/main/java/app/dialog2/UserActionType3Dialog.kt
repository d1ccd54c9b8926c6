/*
 * Shows a user-action image with a confirm button, where the image view gets the detail's cancel
 * and confirm rectangles together with callbacks. The first area routes to cancel handling and the
 * second to confirm. Unlike the other wrapper dialogs, all click wiring happens in setStatsInfo.
 * So nothing responds until setStatsInfo is called, and that call must come after initView has
 * assigned the binding.
 */
package app.dialog2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.ui.binding.DialogUserActionType3Binding
import app.ui.image.ImageLoader
import com.evbetor.app.widget.AreaClickView
import com.sellano.maojiu.app.R

class UserActionType3Dialog(context: Context) : DialogWrapper(context) {

    private lateinit var binding: DialogUserActionType3Binding

    override fun initView() {
        binding = DialogUserActionType3Binding.inflate(
            LayoutInflater.from(context), null, false
        )
        showDialog(binding.root)
    }

    /**
     * Clicks are wired in setStatsInfo instead, where the detail's rectangles are available.
     */
    override fun initData() {
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        setCancelClickListener(listener)
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        setConfirmClickListener(listener)
    }

    override fun setStatsInfo(detail: UserActionPopDetail) {
        super.setStatsInfo(detail)
        binding.userCover.setAreas(object : AreaClickView.AreaClickListener {
            override fun onFirstAreaClick() {
                onCancelClick(binding.userCover)
            }

            override fun onSecondAreaClick() {
                onConfirmClick(binding.userCover)
            }

            // Taps outside both areas are ignored.
            override fun onOutsideClick() {}
        }, detail.cancelRectF, detail.confirmRectF)

        binding.checkButton.text = detail.actionName
        binding.checkButton.setOnClickListener {
            onConfirmClick(binding.checkButton)
        }

        // With a custom target, a failed load sets the default cover itself, and onLoadCleared
        // leaves the view's last image in place.
        ImageLoader.with(binding.root.context).load(detail.image).error(R.drawable.default_cover)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                    binding.userCover.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.userCover.setImageResource(R.drawable.default_cover)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

}

/*
 * Shows a coupon popup: onCreate inflates the binding and wires the close button, onStart sizes
 * the window, and bindCouponInfo fills the title, description, expiry and action button from a
 * CouponPopupInfo. The binding is created in onCreate, so bindCouponInfo must run only after the
 * dialog exists, for example after show(). Clicking the action button dismisses the dialog and,
 * when an action is present, routes to it.
 */
package app.coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.base.navigation.NavigationRouter
import app.book.model.CouponPopupInfo
import app.ui.binding.CouponPopupDialogBinding
import app.util.DateUtils
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity

class CouponPopupDialog(context: Context) : Dialog(context) {

    private lateinit var mBinding: CouponPopupDialogBinding

    fun bindCouponInfo(couponPopupInfo: CouponPopupInfo) {
        // An empty title or description hides its view completely instead of leaving a blank line.
        mBinding.title.visibility = if (couponPopupInfo.title.isEmpty()) View.GONE else View.VISIBLE
        mBinding.desc.visibility = if (couponPopupInfo.desc.isEmpty()) View.GONE else View.VISIBLE
        mBinding.title.text = couponPopupInfo.title
        mBinding.desc.text = couponPopupInfo.desc
        // endTime is multiplied by 1000 before date formatting, so 90 becomes 90000, and the
        // result fills coupon_time_format.
        mBinding.time.text =
            String.format(
                context.getString(R.string.coupon_time_format),
                DateUtils.formatDate(couponPopupInfo.endTime * 1000L, "yyyy-MM-dd")
            )
        mBinding.action.text = if (couponPopupInfo.buttonText.isEmpty()) {
            context.getString(R.string.coupon_popup_dialog_close)
        } else {
            couponPopupInfo.buttonText
        }
        // Without an action the action button already closes the dialog, so the close button is hidden
        mBinding.close.visibility = if (couponPopupInfo.action.isEmpty()) View.GONE else View.VISIBLE
        mBinding.action.setOnClickListener {
            // The popup is dismissed first, so navigation or login opens with it already closed.
            dismiss()
            if (couponPopupInfo.action.isNotEmpty()) {
                val committed = NavigationRouter().openUrl(context, couponPopupInfo.action)
                // Fall back to the login screen when the action could not be opened
                if (!committed) {
                    LoginActivity.start(context)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CouponPopupDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.close.setOnClickListener {
            this.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width is 70% of the screen width, so 1080 px gives 756 px, and the height wraps the
        // content.
        val width = (context.resources.displayMetrics.widthPixels * 0.7).toInt()
        window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

}

/*
 * Checks for a payment request and either reports failure at once or hands the request to
 * WXPayEntryActivity.startPay.
 */
package wechat

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.book.model.PayRequest
import com.sellano.maojiu.app.wxapi.WXPayEntryActivity

/**
 * Starts WeChat Pay through the app's WeChat callback screen. The result comes back as the local
 * "elritix.intent.action.PAY_RESULT" broadcast; without the WeChat app installed it is always a
 * failure, so nothing is ever paid.
 */
object WechatPay {
    @JvmStatic
    fun pay(context: Context, request: PayRequest?) {
        if (request == null) {
            // No order parameters: report a failed payment at once.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT").putExtra("status", 0))
            return
        }
        WXPayEntryActivity.startPay(context, request)
    }
}

/*
 * Only builds an explicit intent for WXEntryActivity carrying the boolean extra "login" as true;
 * starting it and handling the result are left to the caller.
 */
package com.evbetor.wechat

import android.content.Context
import android.content.Intent
import com.sellano.maojiu.app.wxapi.WXEntryActivity

/**
 * Starts WeChat sign-in through the app's WeChat callback screen. The result comes back as the
 * local "WECHAT_LOGIN" broadcast; without the WeChat app installed it is always a failure.
 */
object WechatLogin {
    @JvmStatic
    fun createIntent(context: Context): Intent =
        Intent(context, WXEntryActivity::class.java).putExtra("login", true)
}

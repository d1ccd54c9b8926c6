/*
 * Starts WeChat sign-in and reports the reply as a local broadcast with action WECHAT_LOGIN. A
 * launch whose login extra is true sends a SendAuth request; if WeChat is missing, it shows a
 * toast, broadcasts failure and finishes instead. Any other launch, and each intent through
 * onNewIntent, goes to the IWXAPI from onCreate, which calls onReq or onResp. onResp sets the
 * result, broadcasts unless the reply is an OK of another type, and finishes.
 */
package com.sellano.maojiu.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.log.Logger;
import app.util.ToastUtils;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 微信登录授权回调
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        boolean isLogin = getIntent().getBooleanExtra("login", false);
        if (isLogin) {
            boolean isInstalled = api.isWXAppInstalled();
            if (isInstalled) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "YOUR_WECHAT_APP_ID";
                api.sendReq(req);
            } else {
                ToastUtils.showToast(this, "您未安装微信，无法使用微信登录");
                setResult(RESULT_CANCELED);
                Intent intent = new Intent("WECHAT_LOGIN");
                // Here code is the int -1, while a successful reply puts the String auth code and
                // the other failures leave it out, so receivers must not assume one type.
                intent.putExtra("code", -1);
                intent.putExtra("result", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }
        } else {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // api is set in onCreate, which always runs before the window attaches, so it is non-null
        // here.
        api.detach();
    }

    @Override

    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        setIntent(intent);

        api.handleIntent(intent, this);

    }

    @Override

    public void onReq(BaseReq req) {
        Logger.log(req.toString());

    }

    @Override

    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.log("授权登录成功！");
                // Only a SendAuth reply carries the authorization code; an OK reply of any other
                // type sets no result and sends nothing before finishing.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    Intent intent = new Intent("WECHAT_LOGIN");
                    intent.putExtra("code", code);
                    intent.putExtra("result", true);
                    setResult(RESULT_OK,intent);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;
            default:
                Logger.log("授权登录成功！");
                setResult(RESULT_CANCELED);
                Intent intent = new Intent("WECHAT_LOGIN");
                intent.putExtra("result", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // Runs after setResult(RESULT_CANCELED), so these errors finish with result code
                // 2.
                setResult(2);
                break;
            // Listed after default, but a switch matches by value, so a user cancel lands here.
            // The intent variable was declared under default, whose scope the whole switch shares,
            // and it is assigned afresh before use.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.log("登录失败！");
                setResult(RESULT_CANCELED);
                intent = new Intent("WECHAT_LOGIN");
                intent.putExtra("result", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
        }
        finish();
    }
}

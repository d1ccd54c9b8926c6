/*
 * Sends a WeChat Pay request and reports the result as a local broadcast with action
 * elritix.intent.action.PAY_RESULT, carrying status and message extras. startPay copies a
 * PayRequest into extras, sets pay to true and launches this activity. onCreate then broadcasts
 * status -1 when WeChat is missing, or rebuilds a PayReq from those extras and sends it. Replies
 * reach onResp through handleIntent, called in onCreate or onNewIntent.
 */
package com.sellano.maojiu.app.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.book.model.PayRequest;
import app.log.Logger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    static public void startPay(Context context, PayRequest request) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("appid", request.getAppid());
        intent.putExtra("partnerid", request.getPartnerid());
        intent.putExtra("prepayid", request.getPrepayid());
        intent.putExtra("packageField", request.getPackageField());
        intent.putExtra("noncestr", request.getNoncestr());
        intent.putExtra("timestamp", request.getTimestamp());
        intent.putExtra("sign", request.getSign());
        // Only with this flag does onCreate send a request; intents without it, such as WeChat's
        // replies, just pass through handleIntent.
        intent.putExtra("pay", true);
        context.startActivity(intent);
    }

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, null);
        // Dispatches a reply carried by the launching intent to onReq or onResp before the pay
        // branch runs.
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean isPay = getIntent().getBooleanExtra("pay", false);
        if (isPay) {
            boolean wxInstalled = api.isWXAppInstalled();
            if (!wxInstalled) {
                Intent intent = new Intent("elritix.intent.action.PAY_RESULT");
                intent.putExtra("status", -1);
                intent.putExtra("message", "您未安装微信客户端，无法使用微信支付");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            } else {
                PayReq request = new PayReq();
                request.appId = getIntent().getStringExtra("appid");
                request.partnerId = getIntent().getStringExtra("partnerid");
                request.prepayId = getIntent().getStringExtra("prepayid");
                request.packageValue = getIntent().getStringExtra("packageField");
                request.nonceStr = getIntent().getStringExtra("noncestr");
                request.timeStamp = getIntent().getStringExtra("timestamp");
                request.sign = getIntent().getStringExtra("sign");
                // sendReq's boolean is only logged; the payment outcome arrives later in onResp.
                Logger.log("调用微信支付" + api.sendReq(request));

            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.log("QQQQQQQQQQQQQ");
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("QQQQQQQQQQQQQ");
        // In onResp only pay replies are broadcast. errCode 0 gives status 1, -2 gives status 0
        // with its own message, and any other code gives status 0 with errStr appended, so
        // receivers need the message to tell cancel from error. Every reply type still finishes
        // the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("elritix.intent.action.PAY_RESULT");
            switch (resp.errCode) {
                case 0:
                    intent.putExtra("status", 1);
                    intent.putExtra("message", "支付成功");
                    break;
                case -2:
                    intent.putExtra("status", 0);
                    intent.putExtra("message", "支付取消");
                    break;
                default:
                    intent.putExtra("status", 0);
                    intent.putExtra("message", "支付出错:" + resp.errStr);
                    break;
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate on each start, so the activity finishes right after it sends
        // its request or handles a reply.
        finish();
    }
}

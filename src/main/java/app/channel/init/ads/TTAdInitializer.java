/*
 * Starts the TTAdSdk library with a fixed config, guarded by a static flag so repeated calls skip
 * initialization. startAds is the entry the starter uses and simply delegates to initAdSdk.
 */
package app.channel.init.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.log.Logger;

public class TTAdInitializer {

    public static boolean initialized = false;

    public static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程
                .needClearTaskReset()
                .build();
    }

    public static void initAdSdk(final Context context) {

        if (!initialized) {

            // The callback may arrive later and only logs its outcome, so this method reports
            // nothing about success to its caller.
            TTAdSdk.init(context, buildConfig(), new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Logger.log("fail:  code = " + code + " msg = " + msg);
                }

                @Override
                public void success() {
                    Logger.log("success: " + TTAdSdk.isInitSuccess());
                }
            });

            // Set as soon as init is requested rather than in the callback, so later calls skip
            // init whatever the callback reports.
            initialized = true;

        }

    }

    public static void startAds(Context context) {

        initAdSdk(context);

    }

}

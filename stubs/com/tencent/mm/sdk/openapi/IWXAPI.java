/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): the app's link to WeChat, made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's also has openWXApp and unregisterApp.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands req to WeChat; its answer comes back to the app's .wxapi entry activity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from intent into handler.onResp; false when intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

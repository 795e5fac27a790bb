/*
 * Asks WeChat for sign-in with the snsapi_userinfo scope. The API object is kept in
 * HelloCpp.weixinAPI, so it outlives this call. A missing WX_APPID or any other failure is only
 * logged, and no request is sent.
 */
package org.weixin;

import android.util.Log;

import com.solrovio.eggs.HelloCpp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.ixvedor.ExtensionApi;
import org.ynlib.utils.Utils;

/**
 * WeChat sign-in. The request goes to WeChat, and its answer (the code, or a cancel) comes back to
 * wxapi.WXEntryActivity, which reports weixin_token to script code.
 */
public class WeixinToken {

    public void getWeiXinToken () {
        try {
            // The app id comes from the WX_APPID meta-data, read with ExtensionApi.appActivity.
            String appId = Utils.getMetaData(ExtensionApi.appActivity, "WX_APPID");
            HelloCpp.weixinAPI = WXAPIFactory.createWXAPI(ExtensionApi.appActivity, appId, true);
            HelloCpp.weixinAPI.registerApp(appId);

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            HelloCpp.weixinAPI.sendReq(req);
        } catch (Exception e) {
            Log.e("xpot", e.toString(), e);
        }
    }
}

/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk) and the WeChat app (com.tencent.mm) it talks to.
 * Whether WeChat is installed is the package manager's answer. No WeChat user is here: every request
 * is answered as when the user backs out of WeChat, with ERR_USER_CANCEL, by starting this app's
 * .wxapi.WXPayEntryActivity (a payment) or .wxapi.WXEntryActivity (the rest) with the request and
 * the answer in the extras, from where handleIntent reads the answer back.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    /**
     * appId is ignored here, unlike the SDK, which keeps it for the requests it sends.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    /**
     * checkSignature is ignored here, unlike the SDK, which uses it to verify WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    private static final class WXApi implements IWXAPI {
        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Only checks that the id is non-empty; the SDK's registerApp also registers the app
            // with WeChat.
            return appId != null && appId.length() > 0;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Answers even when WeChat is not installed, whereas the SDK's sendReq then returns
            // false.
            BaseResp resp = newResp(req.getType());
            if (resp == null) {
                return false;
            }
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            Bundle extras = new Bundle();
            req.toBundle(extras);
            resp.toBundle(extras);
            String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX
                    ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(BaseReq.KEY_TYPE)) {
                return false;
            }
            BaseResp resp = newResp(extras.getInt(BaseReq.KEY_TYPE));
            if (resp == null) {
                return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }

        private static BaseResp newResp(int type) {
            switch (type) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    return new SendAuth.Resp();
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    return new SendMessageToWX.Resp();
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    return new PayResp();
                default:
                    return null;
            }
        }
    }
}

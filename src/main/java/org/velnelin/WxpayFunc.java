/*
 * Starts a WeChat Pay request from a JSON order string and reports the result back through
 * ExtensionApi. startPay copies the order fields into a PayReq, registers the app id with a new
 * IWXAPI bound to the app activity, and sends the request. onResp then turns the response's error
 * code into a JSON-style message delivered on the GL thread.
 */
package org.velnelin;

import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.ixvedor.ExtensionApi;
import org.json.JSONException;
import org.json.JSONObject;

public class WxpayFunc implements IWXAPIEventHandler {

	public void startPay(String msg) {
		try {
			JSONObject resObj = new JSONObject(msg);
			try {
				PayReq req = new PayReq();
				// If any of these keys is missing, getString throws, the inner catch only logs it,
				// and no request is sent.
				req.appId = resObj.getString("appid");
				req.partnerId = resObj.getString("partnerid");
				req.prepayId = resObj.getString("prepayid");
				req.packageValue = resObj.getString("package");
				req.nonceStr = resObj.getString("noncestr");
				req.timeStamp = resObj.getString("timestamp");
				req.sign = resObj.getString("sign");
				IWXAPI api = WXAPIFactory.createWXAPI(ExtensionApi.appActivity, null);
				api.registerApp(req.appId);
				
				// Passes the activity's current intent with this handler, so a WeChat callback
				// carried in it reaches onReq or onResp.
				api.handleIntent(ExtensionApi.appActivity.getIntent(), this);
				api.sendReq(req);
			} catch (Exception e) {
				Log.e("xpot", e.toString(), e);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("xpot", e.toString(), e);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("xpot", "WxpayFunc----onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("xpot", "WxpayFunc----onResp");
		/**
		 * <p>	
			 * * 错误码：
	             * 0 成功    展示成功页面
	             *  -1 错误  可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。
	             * -2 用户取消    无需处理。发生场景：用户不支付了，点击取消，返回APP。
	             */
		ExtensionApi.callBackOnGLThread(bindMsg("weixin_pay", resp.errCode, ""));
		
	}
	
	/**
	 * Builds the message by string concatenation; for example ("weixin_pay", -2, "") gives
	 * {type:"weixin_pay", "status":-2, "code":""}.
	 */
	private String bindMsg(String type, int status, String message) {
		return "{type:\"" + type + "\", \"status\":" + status + ", \"code\":\"" + message + "\"}";
	}

}

/*
 * Receives WeChat SDK callbacks, turns each response into a short status string and passes it to
 * ExtensionApi.callBackOnGLThreadThreadToJs before closing itself. onCreate builds an IWXAPI from
 * the WX_APPID meta-data and hands it the launching intent, which is dispatched to onReq or
 * onResp. onReq closes at once without handling the request. Intents delivered to an existing
 * instance go to the local handleIntent, which only logs them.
 */
package com.solrovio.eggs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.ixvedor.ExtensionApi;
import org.ynlib.utils.Utils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Utils.getMetaData(ExtensionApi.appActivity, "WX_APPID"), false);
        api.handleIntent(getIntent(), this);
	}
	


	@Override
	public void onReq(BaseReq req) {
		Log.i("xpot", req.toString());
        //与微信通信，例如微信请求程序启动等，暂不考虑
        finish();
	}
	
    /**
     * For example, bindMsg("weixin_token", 1, "abc") returns {type:"weixin_token", "status":1,
     * "code":"abc"}.
     */
    private String bindMsg(String _type,int _status, String _code){
		String msg = "{type:\""+_type+"\", \"status\":"+_status+", \"code\":\""+_code+"\"}";		
		return msg;
	} 

	@Override
	public void onResp(BaseResp resp) {
		// Stays an empty string when the response is none of the three handled commands.
		String type = "";
		switch (resp.getType()) {
        case ConstantsAPI.COMMAND_SENDAUTH:
        	type = "weixin_token";
        	break;
        case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
        	type = "weixin_message";
        	break;
        case ConstantsAPI.COMMAND_PAY_BY_WX:
        	type = "weixin_pay";
        	break;
        default:
            break;
		}
		
		// Status codes are 1 for success, 0 for a cancelled or denied login, -2 for other cancels,
		// -4 for other denials and -3 for any other error code.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK: //正确返回
			switch (resp.getType()) {
	        // Only a login response carries a code, so the response is cast to SendAuth.Resp to
	        // read it.
	        case ConstantsAPI.COMMAND_SENDAUTH:
	        	//返回code 第一步用户同意授权时获取到的code，可用于到服务器验证
	        	String code = ((SendAuth.Resp)resp).code;
	        	ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,1,code));
	        	break;
		    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
		    case ConstantsAPI.COMMAND_PAY_BY_WX: 	
		    	ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,1,""));
	        	break;
		    default:
		    	Log.i("xpot","onResp type is else");
		    break;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
			switch (resp.getType()) {
	        case ConstantsAPI.COMMAND_SENDAUTH:
	        	ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,0,""));
	        	break;
		    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
		    case ConstantsAPI.COMMAND_PAY_BY_WX: 	
		    default:
		    	ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,-2,""));
	        	break;
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
			switch (resp.getType()) {
	        case ConstantsAPI.COMMAND_SENDAUTH:
	        	ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,0,""));
	        	break;
		    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
		    case ConstantsAPI.COMMAND_PAY_BY_WX: 	
		    default:
		    	ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,-4,""));
	        	break;
			}
			break;
		default: //返回接口异常，未返回服务器端的具体错误原因
			ExtensionApi.callBackOnGLThreadThreadToJs(bindMsg(type,-3,""));
			break;
		}
         // finish runs after every response, so the activity never stays on screen.
         finish();  
		
	}
	
    @Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        this.handleIntent(intent);  
    }  
  
    private void handleIntent(Intent intent) {  
        // The extras are parsed as a login response whatever the command was, and the result is
        // only logged.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());  
        int errCode = resp.errCode;  
        if (errCode == SendAuth.Resp.ErrCode.ERR_OK) {  
        	Log.i("xpot", "user agree");
        }else {  
        	Log.i("xpot", resp.errStr);
        }  
    } 
	
}

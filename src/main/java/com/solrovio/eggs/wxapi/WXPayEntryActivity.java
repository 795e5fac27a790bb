/*
 * Handles WeChat SDK callbacks for payment and other commands in the same way as the login entry
 * activity. It maps each response to a status string, passes it to ExtensionApi.callBackOnGLThread
 * and then closes. The IWXAPI is built in onCreate from the WX_APPID meta-data, and the launching
 * intent is dispatched to onReq or onResp. onReq closes without handling the request, and each
 * onResp branch logs its outcome under the xpot tag.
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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Utils.getMetaData(ExtensionApi.appActivity, "WX_APPID"), false);
        api.handleIntent(getIntent(), this);
	}
	

	@Override
	public void onReq(BaseReq req) {
        //与微信通信，例如微信请求程序启动等，暂不考虑
        finish();
	}
	
    /**
     * For example, a cancelled payment gives {type:"weixin_pay", "status":-2, "code":""}.
     */
    private String bindMsg(String _type,int _status, String _code){
		String msg = "{type:\""+_type+"\", \"status\":"+_status+", \"code\":\""+_code+"\"}";		
		return msg;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Left empty for any command other than login, share or pay.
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
		
		// A successful login gives status 1 with its code, while share or pay success gives 1 with
		// an empty code. Cancel gives 0 for login and -2 otherwise, and denial gives 0 for login
		// and -4 otherwise. Any other error code gives -3.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK: 
			Log.i("xpot", "OK");
			switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
	        	String code = ((SendAuth.Resp)resp).code;
	        	ExtensionApi.callBackOnGLThread(bindMsg(type,1,code));
	        	break;
		    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
		    case ConstantsAPI.COMMAND_PAY_BY_WX: 	
		    	ExtensionApi.callBackOnGLThread(bindMsg(type,1,""));
	        	break;
		    default:
    		    Log.i("xpot","onResp type is else");
		    break;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("xpot", "CANCEL");
			switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
	        	ExtensionApi.callBackOnGLThread(bindMsg(type,0,""));
	        	break;
		    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
		    case ConstantsAPI.COMMAND_PAY_BY_WX: 	
		    default:
	        	ExtensionApi.callBackOnGLThread(bindMsg(type,-2,""));
	        	break;
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.e("xpot", "ERR_AUTH_DENIED");
			switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
	        	ExtensionApi.callBackOnGLThread(bindMsg(type,0,""));
	        	break;
		    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
		    case ConstantsAPI.COMMAND_PAY_BY_WX: 	
		    default:
	        	ExtensionApi.callBackOnGLThread(bindMsg(type,-4,""));
	        	break;
			}
			break;
		default:
			Log.i("xpot", "default");
			ExtensionApi.callBackOnGLThread(bindMsg(type,-3,""));
			break;
		}
		// finish is reached on every path, including unhandled response types.
		finish();  
		
	}
	
    @Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        this.handleIntent(intent);  
    }  
  
    private void handleIntent(Intent intent) {  
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());  
        int errCode = resp.errCode;  
        if (errCode == SendAuth.Resp.ErrCode.ERR_OK) {  
        	Log.i("xpot", "user agree");
        }else {  
        	Log.i("xpot", resp.errStr);
        }  
    }  
	
}

/*
 * Bridges a native game layer to Android services: the static methods are called from native code,
 * post their work to the UI thread through the stored HelloCpp activity or
 * BrireNexActivity.getContext(), and run WeChat, LINE, Facebook login through ShareSDK, RongCloud
 * messaging, ad, SMS and package queries. Results go back by posting to the GL thread and calling
 * a native method with a string, usually a JSON text built by fastjson. The one piece of shared
 * state is the static appActivity, which setAppActivity must fill before any method that uses it
 * runs. Most methods return at once and report their outcome, if at all, only through these native
 * callbacks.
 */
package org.ixvedor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.solrovio.eggs.HelloCpp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xianwan.sdklibrary.util.XWUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.BrireNex.lib.BrireNexActivity;
import org.velnelin.WxpayFunc;
import org.weixin.WeixinShare;
import org.weixin.WeixinToken;
import org.ynlib.utils.Utils;

public class ExtensionApi{

    /**
     * The activity almost every bridge method posts to or delegates to; it is read without a null
     * check, so a call made before setAppActivity throws NullPointerException.
     */
    public static HelloCpp appActivity;

    /**
     * Calling this again swaps the target, and every later post goes to the new activity.
     */
    public static void setAppActivity(HelloCpp activity) {
        appActivity = activity;
    }

    public static final String TYPE_WEIXIN_TOKEN = "weixin_token";// 返回token
    public static final String TYPE_WEIXIN_SHARE = "weixin_message";// 直接分享文字
    public static final String TYPE_WEIXIN_PAY = "weixin_pay";// 微信支付
    public static final String TYPE_ALI_PAY = "ali_pay";// 支付宝支付
    public static final String getLocation = "location";//获取位置信息类型
    public static final String voice_init = "voice_init";//录音类初始化
    public static final String voice_get_url = "voice_url";//录音结束后回调的声音url类型
    public static final String voice_finish = "voice_finish";//首次调用听筒播放声音类型
    public static final String voice_finish_play = "voice_finishplay";//第二次调用语音朗读播放类型
    public static final String close_socket = "close_socket";//socket类型
    public static final String downLoadApk = "apkDownload";//下载apk
    public static final String getBattery = "getBattery";//获取电量
    public static final String getNetType = "getNetType";//获取网络情况

    /**
     * Wraps the payload as the script text extension.callback(<payload>) and passes it to
     * sendJsWeixinToken on the GL thread; the payload is spliced in unescaped, so {"a":1} becomes
     * extension.callback({"a":1}) and must already be a valid expression.
     */
    public static void callBackOnGLThread (final String jsonStr) {
        appActivity.runOnGLThread (new Runnable () {
            @Override
            public void run () {
                sendJsWeixinToken("extension.callback(" + jsonStr + ")");
            }
        });
    }
//用于推送给js的回调
    public static void callBackOnGLThreadThreadToJs (final String jsonStr) {
        // Same wrapping as callBackOnGLThread, but the script text goes to sendToJsInfo.
        appActivity.runOnGLThread (new Runnable () {
            @Override
            public void run () {
                sendToJsInfo("extension.callback(" + jsonStr + ")");
            }
        });
    }
    //用于把获取到经纬度位置信息推送给js回调
    public static void callBackOnGLThreadThreadToJsLocation (final String jsonStr) {
        // Same wrapping again, this time delivered through sendToJsLocation.
        appActivity.runOnGLThread (new Runnable () {
            @Override
            public void run () {
                sendToJsLocation("extension.callback(" + jsonStr + ")");
            }
        });
    }

    public static void test () {
        // The dialog is built inside runOnUiThread because an AlertDialog has to be created and
        // shown on the UI thread; the title and message are fixed.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
                AlertDialog dialog = builder.create();
                dialog.setTitle("title");
                dialog.setMessage("message");
                dialog.show();
            }
        });
    }

    // 获取微信Token
    public static void getWeixinToken () {
        // Returns before the token request starts; nothing is returned here, and any result comes
        // from WeixinToken's own handling.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeixinToken wxLogin = new WeixinToken();
                wxLogin.getWeiXinToken();
            }
        });
    }

    // 判断安卓是否安装微信
    public static boolean checkInstallWeixin () {
        // The app id comes from the WX_APPID manifest meta-data; any exception, such as a missing
        // key or an SDK failure, is turned into false, so false means either not installed or the
        // check could not run.
        try {
            String key = Utils.getMetaData(appActivity, "WX_APPID");
            IWXAPI wxApi = WXAPIFactory.createWXAPI(appActivity, key, false);
            return wxApi.isWXAppInstalled();
        } catch (Exception e) {
            return false;
        }
    }

    // 微信支付
    public static void weixinPay (final String orderInfo) {
        // The order string is handed to WxpayFunc.startPay unchanged, on the UI thread; the method
        // returns before payment starts and reports nothing.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WxpayFunc wxpay = new WxpayFunc();
                wxpay.startPay(orderInfo);
            }
        });
    }

    // 微信分享图片
    public static void weixinShareImg (final String shareTo, final String filePath) {
        // A new WeixinShare is created for each call; shareTo and filePath are forwarded
        // unchanged.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeixinShare wxshare = new WeixinShare();
                wxshare.shareImg(shareTo, filePath);
            }
        });
    }

    public static void weixinShareApp (final String shareTo, final String title,
                                       final String msg, final String url, final String filePath) {
        // All five strings reach shareAppInfo unchanged; any checking of them happens inside
        // WeixinShare.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeixinShare wxshare = new WeixinShare();
                wxshare.shareAppInfo(shareTo, title, msg, url, filePath);
            }
        });
    }
    //微信分享文字
    public static void weixinShareMessage (final String shareTo, final String message) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeixinShare wxshare = new WeixinShare();
                wxshare.shareSendMessage(shareTo, message);
            }
        });
    }
    //LINE分享
    public static void lineShareMessage (final String allShareMsg) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Umeng share uses the activity as its context and sends only text to LINE; no
                // result is passed back to the engine.
                new ShareAction(appActivity)
                        .setPlatform(SHARE_MEDIA.LINE)
                        .withText(allShareMsg)
                        .share();
            }
        });
    }


    public static boolean isNetworkAvailable () {
        // Runs on the calling thread and returns the result at once, unlike most methods here,
        // which post work and answer later.
        return Utils.isNetworkAvailable(appActivity);
    }
    public static void GetNetType() {
        // Delegates straight to the activity on the caller's thread; this method returns nothing
        // itself.
        appActivity.getNet();
    }
    /********************穿山甲广告***************************/
    //adid 广告id
    //posid 广告id
    //显示开屏广告
    public static void CSJshowKPAD(String adid, String posid){
        // The ad methods delegate straight to the activity without posting to the UI thread, so
        // any thread switching is left to HelloCpp's methods.
        appActivity.showCSJKPAD(adid, posid);
    }

    /**********************百度广告****************************/
    //百度显示开屏广告
    public static void BDSSPshowKPAD(String adid, String posid){
        appActivity.showBDSSPKPAD(adid, posid);
    }
    /**********************腾讯广告****************************/
    //腾讯显示开屏广告
    public static void GDTshowKPAD(String adid, String posid){
        appActivity.showGDTKPAD(adid, posid);
    }


    /********************穿山甲广告***************************/
    //adid 广告id
    //posid 广告id
    //marginTop 广告位置
    //isshowDialog 是否显示dislike弹窗
    //显示banner广告
    public static void CSJshowBannerAD(final String adid, final String posid, final String marginTop, final String isshowDialog){
        // marginTop and isshowDialog stay strings here; the activity's method receives them as
        // given.
        appActivity.showCSJBannerAD(adid, posid, marginTop, isshowDialog);
    }
    //移除banner
    public static void CSJremoveBannerAD(){
        // Takes no arguments, so it acts on whatever banner the activity is holding.
        appActivity.removeCSJBannerAD();
    }

    /**********************百度广告****************************/
    //百度显示banner广告
    public static void BDSSPshowBannerAD(String adid, String posid, String marginTop){
        appActivity.showBDSSPBannerAD(adid, posid, marginTop);
    }
    //百度移除banner广告
    public static void BDSSPremoveBannerAD(){
        // The remove methods likewise delegate with no arguments; which view is removed is decided
        // inside the activity.
        appActivity.removeBDSSPBannerAD();
    }
    /**********************腾讯广告****************************/
    //腾讯显示banner广告
    public static void GDTshowBannerAD(String adid, String posid, String marginTop){
        appActivity.showGDTBannerAD(adid, posid, marginTop);
    }
    //腾讯移除banner广告
    public static void GDTremoveBannerAD(){
        appActivity.removeGDTBannerAD();
    }



    /********************穿山甲广告***************************/
    //adid 广告id
    //posid 广告id
    //显示插屏ad
    public static void CSJshowInsertAD(String adid, String posid){
        // Same direct delegation as the splash and banner calls, with ad id and position id passed
        // unchanged.
        appActivity.showCSJInsertAD(adid, posid);
    }
    /**********************百度广告****************************/
    //百度显示插屏广告
    public static void BDSSPshowInsertAD(String adid, String posid){
        appActivity.showBDSSPInsertAD(adid, posid);
    }
    //百度移除插屏广告
    public static void BDSSPremoveInsertAD(){
        appActivity.removeBDSSPInsertAD();
    }
    /**********************腾讯广告****************************/
    //腾讯显示插屏广告
    public static void GDTshowInsertAD(String adid, String posid){
        appActivity.showGDTInsertAD(adid, posid);
    }
    //腾讯移除插屏广告
    public static void GDTremoveInsertAD(){
        appActivity.removeGDTInsertAD();
    }
    /**********************腾讯******************************/
    //腾讯显示colseAd广告
    public  static  void GDTshowNativeExpressAD(final String appId, final String codeId, final String width){
        // Width is passed as a string, like the other size and position arguments in this class.
        appActivity.showGDTNativeExpressAD(appId, codeId, width);
    }
    //移除colseAd广告
    public  static  void  GDTremoveNativeExpressAD(){
        appActivity.removeGDTNativeExpressAD();
    }

    //闲玩sdk
    public static void XianWanShowAd(final String appid, final String secret, final String sign){
        // init must run before jumpToAd in the same runnable, because the jump uses the app id,
        // secret and sign just set; both calls fetch the instance with the same activity.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XWUtils.getInstance(appActivity).init(appid,secret,sign);
                XWUtils.getInstance(appActivity).jumpToAd();

            }
        });
    }

    //SMS短信邀请
    public static void sendSMS(String phoneNumber, String message){
        // Delegates on the caller's thread; the activity handles sending and any result.
        appActivity.sendSMS(phoneNumber, message);

    }

    //融云发送文本消息
    public static void rongSendTxt(final String userID, final String message){

        // The message is wrapped as a TextMessage and sent in a PRIVATE conversation with userID
        // as the target; the two null arguments leave the optional slots between the message and
        // the callback unset.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TextMessage textMessage = TextMessage.obtain(message);

                //普通消息对象conversationType 为 PRIVATE 时，targetId 为对方 userId。
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userID, textMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        // None of the three callbacks passes anything to native code, so the
                        // engine gets no word of a send's outcome; they only write to the log.
                        Log.d("ceshi", "onAttached\u701b\u6a3a\u57cc\u93c8\ue100\u6e74\u93c1\u7248\u5d41\u6434\ufffd"+message);
                    }
                    @Override
                    public void onSuccess(Message message) {
                        Log.d("ceshi", "onSuccess\u9359\u6226\ufffd\u4f79\u579a\u9354\ufffd"+message);
                    }
                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.d("ceshi", "onError\u9359\u6226\ufffd\u4f78\u3051\u7490\ufffd"+message);

                    }
                });
            }
        });

    }
    //融云聊天室拉取历史消息
    public static  void rongGetChatroomHistoryTxt(final String chatroomID, final String dataTime){
        // Logged on the caller's thread before the work is posted.
        Log.d("ceshi", "\u5bee\ufffd\u6fee\u5b2b\u5aba\u9359\u682c\u4eb0\u6fb6\u2541\ue17b\u6dc7\u2103\u4f05");
        // dataTime is parsed inside the UI runnable, so text that is not a number throws
        // NumberFormatException on the UI thread; "0" asks for the newest messages, and the count
        // is fixed at 40, newest first.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //字段定义：
                //targetId 目标 Id。根据不同的 conversationType，可能是聊天室 Id、讨论组 Id、群组 Id 或用户 Id。
                //dateTime 起始的消息发送时间戳，0 表示最新，从最新消息开始向前拉取。
                //count 要获取的消息数量，最多 40 条。
                //order RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC, 消息按照时间戳从大到小排列，即时间戳最新的消息排在返回消息列表的最前面
                RongIMClient.getInstance().getChatroomHistoryMessages(chatroomID, Long.parseLong(dataTime), 40, RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC, new IRongCallback.IChatRoomHistoryMessageCallback() {
                    @Override
                    public void onSuccess(final List<Message> messages, long syncTime) {
                        Log.d("ceshi", "\u93b4\u612c\u59db---"+messages);
                        Log.d("ceshi", "\u6d93\ue043\u6c49\u6dc7\u2103\u4f05---"+JSON.toJSONString(messages));
                        // The list is turned into JSON once more on the GL thread and handed to
                        // the native callback; messages is final so the runnable can capture it.
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onGetChatroomHistoryCallback(JSON.toJSONString(messages));
                            }
                        });
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A failed fetch is only logged; onGetChatroomHistoryCallback is not
                        // called, so the engine gets no answer for this request.
                        Log.d("ceshi", "\u95bf\u6b12\ue1e4---"+errorCode);

                    }
                });
            }
        });

    }

    //获取聊天的历史
    private static native void onGetChatroomHistoryCallback(String messagesJson);

    /**
     * Receives the JSON array text of one private conversation's fetched messages.
     */
    private static native void onGetPersonHistoryCallback(String messagesJson);



    //融云拉取历史消息
    public static void rongGetPersonHistoryTxt(final String userID, final String dataTime, final String count){
        // Both dataTime and count are parsed later inside the runnable; for example "0" and "20"
        // fetch the 20 newest messages with userID, and any text that is not a number throws there
        // instead of returning an error.
        Log.d("ceshi", "\u5bee\ufffd\u6fee\u5b2b\u5aba\u9359\u6826\u91dc\u6d5c\u8f70\u4fca\u93ad\ufffd"+userID+"----"+dataTime+"-----"+count);
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //字段定义：
                //targetId 目标 Id。根据不同的 conversationType，可能是聊天室 Id、讨论组 Id、群组 Id 或用户 Id。
                //dateTime 起始的消息发送时间戳，0 表示最新，从最新消息开始向前拉取。
                //count 要获取的消息数量。
                RongIMClient.getInstance().getRemoteHistoryMessages( Conversation.ConversationType.PRIVATE,  userID,  Long.parseLong(dataTime), Integer.parseInt(count), new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(final List<Message> messages) {
                        Log.d("ceshi", "\u93b4\u612c\u59db---"+messages);
                        // Success goes to native code through the GL thread; as in the chatroom
                        // fetch, onError only logs.
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                onGetPersonHistoryCallback(JSON.toJSONString(messages));
                            }
                        });
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.d("ceshi", "\u95bf\u6b12\ue1e4---"+errorCode);

                    }
                });
            }
        });

    }

    //直接点击系统下载
    public static void downloadApk(final String url ,final String isDevelop) {
       // isDevelop stays a string here; the activity decides how to read it.
       appActivity.DownloadApk(url, isDevelop);
    }


    /**
     * Receives "1" when the checked package is found and "0" when it is not, always through
     * isAppAvilibleCallback.
     */
    public static native void isAppAvilible(String result);
    /************************shareSDK 登陆FB**********************************/
    public static native void shareSDKloginCallBack(final String localUrl);
    //FB登录方法
    public static void shareSDKloginWithFB(){
        // This posts through BrireNexActivity.getContext(), but results still go through
        // appActivity, so both must be set.
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any existing Facebook authorization is removed first, so each call starts a
                // fresh login and never reuses a stored token.
                Platform platform = ShareSDK.getPlatform(Facebook.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                    Log.d("ShareSDK", "removeAccount");
                }

                // When the Facebook client check fails, the engine gets {"isClientValid":"false"}
                // and the method stops before a listener is set or authorization starts.
                if (!platform.isClientValid()) {
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String,Object>info=new HashMap<>();
                            info.put("isClientValid","false");
                            shareSDKloginCallBack(JSON.toJSONString(info));
                        }
                    });
                    return;
                }
                platform.setPlatformActionListener(new PlatformActionListener() {
                    // On success the callback gets the platform database export, not res; res is
                    // only logged.
                    public void onComplete(Platform plat, final int action, HashMap<String, Object> res) {
                        Log.d("ShareSDK", "onComplete ---->  登录成功第三方" + JSON.toJSONString(res));
                        Log.d("ShareSDK", "onComplete ---->  登录成功平台" + plat.getDb().exportData());
                        plat.getDb().getUserId();
                            appActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {

                                    shareSDKloginCallBack(plat.getDb().exportData());
                                }
                            });

                    }
                    // Errors and cancels both send a map under the key "statu", with "error" or
                    // "cancel", so the receiver must read that exact key.
                    public void onError(Platform plat, int action, Throwable t) {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String,Object>info=new HashMap<>();
                                info.put("statu","error");
                                shareSDKloginCallBack(JSON.toJSONString(info));
                            }
                        });
                    }
                    public void onCancel(Platform plat,  int action) {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String,Object>info=new HashMap<>();
                                info.put("statu","cancel");
                                shareSDKloginCallBack(JSON.toJSONString(info));
                            }
                        });
                    }
                });
                // The listener is set before showUser(null) starts authorization, so the result
                // cannot arrive before a listener exists.
                platform.SSOSetting(false);
                platform.showUser(null);
                Log.d("ShareSDK", "开始申请授权");
            }
        });
    }
  //SDK退出初始状态facebook
    public static void shareSDKloginOutFB(){
        // Only drops the stored authorization, and only if one is valid; no callback tells the
        // engine that logout finished.
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Platform platform = ShareSDK.getPlatform(Facebook.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                    Log.d("ShareSDK", "removeAccount");
                }
                Log.d("ShareSDK", "退出授权");
            }
        });
    }
    //读取指定 key 的应用 meta-data 渠道值
    public static native void appChannelCallback(String channel);

    public  static void checkAPPChannel(final String keys){
        // Unlike the appActivity methods, both the lookup and the callback go through
        // BrireNexActivity.getContext(); the meta-data value for keys is read on the UI thread and
        // passed as returned.
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BrireNexActivity.getContext();
                final String channel = Utils.getAppMetaData(context, keys);
                BrireNexActivity.getContext().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        appChannelCallback(channel);
                    }
                });
            }
        });

    }
    //获得包名
    public static native void appPackageNameCallback(String packageName);
    /**
     * The package name is read on the UI thread and handed to the native callback on the GL
     * thread.
     */
    public  static void checkAPPPackageName(){
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BrireNexActivity.getContext();
                String packageName = context.getPackageName();
                BrireNexActivity.getContext().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        appPackageNameCallback(packageName);
                    }
                });
            }
        });
    }
    /*
    * 判断是否安装目标应用，结果 "1" 已安装, "0" 未安装
    * @param packageName 目标应用安装后的包名
    */

    public  static void checkAppAvilible(final String packageName){
        // The installed-package list is searched first; if the name is missing there,
        // getPackageInfo is tried, and a NameNotFoundException means "0", so an app is reported
        // missing only when both checks fail.
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PackageManager pm = BrireNexActivity.getContext().getPackageManager();
                List<PackageInfo> pkgList = pm.getInstalledPackages(0);
                List<String> packageNames = new ArrayList<String>();
                if (pkgList != null) {
                    for (int i = 0; i < pkgList.size(); i++) {
                        PackageInfo pI = pkgList.get(i);
                        packageNames.add(pI.packageName);
                    }
                }
                // For example, with "com.example" listed this answers "1" at once; if it is not
                // listed and the lookup throws, the answer is "0".
                if (packageNames.contains(packageName)) {
                    isAppAvilibleCallback("1");
                }
                else{
                    PackageInfo packageInfo;
                    try {
                        packageInfo = BrireNexActivity.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
                    } catch (PackageManager.NameNotFoundException e) {
                        packageInfo = null;
                    }
                    if (packageInfo == null) {
                        isAppAvilibleCallback("0");
                    }
                    else{
                        isAppAvilibleCallback("1");
                    }
                }
            }
        });

    }
    /**
     * Can be called from any thread, because it posts the native isAppAvilible call to the GL
     * thread itself.
     */
    public static void isAppAvilibleCallback(final String isAvilible){
            BrireNexActivity.getContext().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    isAppAvilible(isAvilible);
                }
            });
    }




    /**
     * Receives the full extension.callback(...) script text built by callBackOnGLThreadThreadToJs,
     * not the bare JSON.
     */
    private static native void sendToJsInfo(String token);

    //向js发送回调串，获取经纬度位置信息
    private static native void sendToJsLocation(String token);

    /**
     * Public native entry for location text; it does not pass through the callback wrapping above.
     */
    public static native void onLocationGet(String token);


    /**
     * Receives the script text built by callBackOnGLThread, whatever kind of payload it carries.
     */
    private static native void sendJsWeixinToken(String token);
}

/*
 * Hosts the native engine's Android activity and gives the native side bridge methods for ads from
 * three SDKs, RongIM chat, analytics events, network type, APK download and install, soft-input
 * mode and QR code images. Bridge methods that create or remove views post their work with
 * runOnUiThread, because they touch the shared frame layout. Results go back to native code on the
 * GL thread, either through runOnGLThread into the native methods declared here or through
 * ExtensionApi.callBackOnGLThread with small JSON strings built by bindMsg. Each ad kind keeps its
 * live view or object in a field that its remove method destroys and nulls.
 */
package com.solrovio.eggs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.List;

import org.BrireNex.lib.BrireNexActivity;
import org.BrireNex.lib.BrireNexGLSurfaceView;
import org.ixvedor.ExtensionApi;
import org.json.JSONObject;

/**
 * Engine activity that adds the bridge methods; instance fields hold at most one live ad of each
 * kind, and statics hold state shared with static bridge methods.
 */
public class HelloCpp extends BrireNexActivity {
    /**
     * GDT interstitial from the last showGDTInsertAD call; shown as a popup when its ad arrives,
     * then closed, destroyed and nulled by removeGDTInsertAD.
     */
    private InterstitialAD insertAD;
    /**
     * GDT banner currently attached to the frame layout, or null; removeGDTBannerAD detaches,
     * destroys and nulls it.
     */
    private BannerView bannerAD;
    /**
     * Loader for GDT native express ads, replaced on each showGDTNativeExpressAD call; the view it
     * delivers is kept in nativeExpressADView.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Rendered native express view now in the frame layout, or null; cleared by
     * removeGDTNativeExpressAD before a new one is taken.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * CSJ banner view, assigned only when a banner loads and set back to null by
     * removeCSJBannerAD.
     */
    private View csjBannerView;
    static {
        // Runs when the class is initialized, so the native library is bound before any native
        // method declared in this class can be called; calling one without it throws
        // UnsatisfiedLinkError.
        System.loadLibrary("BrireNex_cpp");
    }

    
    /**
     * Value of the roomid query parameter of the intent's data link; starts empty, stays unchanged
     * when the intent has no data, and becomes null when the link has no roomid parameter, since
     * Uri.getQueryParameter returns null then.
     */
    public static String  roomid = "";

    public static IWXAPI weixinAPI;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass sets up the engine first; the steps after it rely on the activity being
        // created.
        super.onCreate(savedInstanceState);
        // Reads roomid from the launching intent before anything else runs, so the native side can
        // read it right after startup.
        getURLParame();
        // ExtensionApi is handed this activity before checkInstallWeixin is called and before any
        // callBackOnGLThread use further down.
        ExtensionApi.setAppActivity(this);
        if(ExtensionApi.checkInstallWeixin())
        {
            Log.i("xpot","weixin installed");
            // Tells the native side that Weixin is present; when it is absent nothing is sent, so
            // the native side must treat silence as not installed.
            postJsInstalledWeixin();
        }
        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Obtains the RongIMClient singleton before the static receive listener is registered.
        RongIMClient.getInstance();
        // Called by the RongIM client for each incoming message; left is passed to native code
        // unchanged, together with the message fields.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final Message message, final int left) {
                Log.d("ceshi",message.toString()+"adsfadsfadsfasdf");
                // Only plain text messages with the object name RC:TxtMsg are forwarded; any other
                // type is logged and dropped, and the cast to TextMessage below relies on this
                // check.
                if (message.getObjectName().equals("RC:TxtMsg")){
                    final TextMessage textMessage = (TextMessage)message.getContent();

                    // With no current engine activity there is no GL thread to post to, so the
                    // message is dropped without notice.
                    final BrireNexActivity tmpApp = BrireNexActivity.getContext();
                    if(tmpApp != null)
                    {
                        // The native callback runs on the GL thread, the same thread
                        // callBackOnGLThread uses elsewhere, so native code sees messages on its
                        // own thread.
                        tmpApp.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every nullable string is turned into an empty string, enum
                                // fields are passed through getValue or getFlag as ints, and
                                // booleans become 1 or 0. With no mentioned info, mentionedType is
                                // -1 and the mention strings are empty; the two user id lists are
                                // sent as fastjson JSON array text, and stage is always 0.
                                onAllMessageReceived(
                                        message.getUId() != null ? message.getUId() : "",
                                        message.getConversationType().getValue(),
                                        message.getTargetId() != null ? message.getTargetId() : "",
                                        message.getMessageId(),
                                        message.getMessageDirection().getValue(),
                                        message.getReceivedStatus().getFlag(),
                                        message.getSentStatus().getValue(),
                                        message.getReceivedTime(),
                                        message.getSentTime(),
                                        message.getObjectName() != null ? message.getObjectName() : "",
                                        textMessage.getContent() != null ? textMessage.getContent() : "",
                                        textMessage.getExtra() != null ? textMessage.getExtra() : "",
                                        message.getExtra() != null ? message.getExtra() : "",
                                        message.getSenderUserId() != null ? message.getSenderUserId() : "",
                                        message.getReadReceiptInfo().getRespondUserIdList() != null ? JSON.toJSONString(message.getReadReceiptInfo().getRespondUserIdList()) : "",
                                        message.getReadReceiptInfo().isReadReceiptMessage() ? 1 : 0,
                                        message.getReadReceiptInfo().hasRespond() ? 1 : 0,
                                        message.getContent().getMentionedInfo() != null ? message.getContent().getMentionedInfo().getType().getValue() : -1,
                                        message.getContent().getMentionedInfo() != null ? JSON.toJSONString(message.getContent().getMentionedInfo().getMentionedUserIdList()) : "",
                                        message.getContent().getMentionedInfo() != null ? message.getContent().getMentionedInfo().getMentionedContent() : "",
                                        0,
                                        message.getContent().getMentionedInfo() != null ? message.getContent().getJsonMentionInfo().toString() : "",
                                        left);
                            }
                        });
                    }
                }
                // Returns false for every message, text or not.
                return false;
            }
        });

    }

    /**
     * Native receiver of one text message; the parameter order must match the argument order of
     * the call in onCreate and the native signature exactly, as JNI binds by position.
     */
    private static native void onAllMessageReceived( String uId
            , int conversationType
            , String targetId
            , int messageId
            , int messageDirection
            , int receivedStatus
            , int sentStatus
            , long receivedTime
            , long sentTime
            , String objectName
            , String content
            , String textExtra
            , String messageExtra
            , String senderUserId
            , String respondUserIds
            , int ReadReceiptMessage
            , int hasRespond
            , int mentionedType
            , String mentionedUserIds
            , String mentionedContent
            , int stage
            , String jsonMentionInfo
            , int left
    );

    /**
     * Native notice that Weixin is installed; called only from onCreate.
     */
    private static native void postJsInstalledWeixin();

    /**
     * Sets the window soft-input mode from pipe-separated names; for example
     * "stateHidden|adjustResize" gives SOFT_INPUT_STATE_HIDDEN | SOFT_INPUT_ADJUST_RESIZE, which
     * is 2 | 16 = 18.
     */
    public static void setSoftInputMode(String StateArg) {
        // The pipe is escaped because split takes a regex in which a bare | means alternation.
        // Trailing empty entries are dropped, so an input of "|" gives zero entries and returns
        // early, while "" gives one empty entry.
        final String [] states = StateArg.split("\\|");
        if (states.length <= 0)
        {
            return;
        }

        // Window attributes must be changed on the UI thread, and bridge calls can come from the
        // GL thread.
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int type = 0;
                for(int i = 0; i < states.length; i++)
                {
                    // The first name sets the value and later names are ORed in, so each name adds
                    // its own bits.
                    if (i == 0)
                    {
                        type =  toSoftInputType(states[i]);
                    }else {
                        type |= toSoftInputType(states[i]);
                    }
                }
                // Applied once, after all names are combined, so the window gets a single update.
                BrireNexActivity.getContext().getWindow().setSoftInputMode(type);
            }
        });
    }

    /**
     * Maps one manifest-style name to its WindowManager constant; names are case-sensitive, any
     * unlisted name returns -1, and a null name throws NullPointerException in the switch.
     */
    private static int toSoftInputType(String StateArg) {
        switch (StateArg) {
            case "stateUnspecified":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
            case "stateUnchanged":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
            case "stateHidden":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
            case "stateAlwaysHidden":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
            case "stateVisible":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            case "stateAlwaysVisible":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            case "adjustUnspecified":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;
            case "adjustResize":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            case "adjustPan":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        }
        return -1;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics SDK can time the session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open camera view when the activity leaves the foreground; back(false) is the
        // same call the back key uses.
        if (cameraView != null)
            cameraView.back(false);
        // Matches the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

    /**
     * Opens the system SMS composer for the number with the text prefilled; the user still has to
     * send it, as nothing is sent from here.
     */
    public void sendSMS(final String phoneNumber, final String message)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_SENDTO with an smsto: URI targets messaging apps only; sms_body carries
                // the prefilled text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                        .parse("smsto:" + phoneNumber));
                intent.putExtra("sms_body", message);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a CSJ full-screen splash ad over the game, inside a container made for this call and
     * removed on error, timeout, skip or time-over.
     */
    public void showCSJKPAD(final String appID, final String placementId)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container fills the frame layout and is added before the load starts, so it
                // covers the game while the ad loads.
                final RelativeLayout ADview = new RelativeLayout(BrireNexActivity.getContext());
                ADview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                BrireNexActivity.getFrameLayout().addView(ADview);
                // The shared ad manager is set up again on every call with the given app id and
                // the app name from resources, since each show method may pass its own id.
                TTAdManager ttAdManager = TTAdManagerFactory.getInstance(BrireNexActivity.getContext());
                ttAdManager.setAppId(appID);
                ttAdManager.setName(BrireNexActivity.getContext().getResources().getString(R.string.app_name));
                ttAdManager.setPaid(true);
                ttAdManager.setAllowShowNotifiFromSDK(false);
                TTAdNative mTTAdNative = ttAdManager.createAdNative(BrireNexActivity.getContext());
                // Requests splash images at 1080 by 1920 for the given placement, with deep links
                // allowed.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(placementId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build();
                // The 2000 passed after the listener is the splash load timeout in milliseconds;
                // onTimeout fires when it runs out.
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @MainThread
                    @Override
                    public void onError(int i, String s) {
                        // A load failure takes the empty container off the screen so the game is
                        // uncovered again.
                        BrireNexActivity.getFrameLayout().removeView(ADview);
                    }

                    @MainThread
                    @Override
                    public void onTimeout() {
                        BrireNexActivity.getFrameLayout().removeView(ADview);
                    }

                    @MainThread
                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // A null ad leaves the method before any view or listener is set.
                        if (ad == null) {
                            return;
                        }
                        View view = ad.getSplashView();
                        // The SDK's splash view goes inside the container, so removing the
                        // container also removes the ad.
                        ADview.addView(view);
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                            }

                            @Override
                            public void onAdSkip() {
                                // Skipping and running out the display time both end the splash
                                // the same way.
                                BrireNexActivity.getFrameLayout().removeView(ADview);
                            }

                            @Override
                            public void onAdTimeOver() {
                                BrireNexActivity.getFrameLayout().removeView(ADview);
                            }
                        });
                    }
                }, 2000);
            }
        });
    }

    /**
     * Shows a Baidu splash ad in a full-screen container, which is removed when the ad is
     * dismissed, fails or is clicked.
     */
    public void showBDSSPKPAD(final String BDSSPappID, final String BDSSPplacementId)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Caps the SDK's splash video cache at 30 MB.
                SplashAd.setMaxVideoCacheCapacityMb(30);
                // The app sid must be set before the SplashAd below is created.
                SplashAd.setAppSid(HelloCpp.this, BDSSPappID);
                final RelativeLayout ADview = new RelativeLayout(BrireNexActivity.getContext());
                ADview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                BrireNexActivity.getFrameLayout().addView(ADview);
                // The SplashAd loads and shows itself into ADview once constructed; the local
                // reference is not kept, so the listener is the only way the container gets
                // removed.
                SplashAd bdKPAD = new SplashAd(HelloCpp.this, ADview, new SplashAdListener() {
                    @Override
                    public void onAdDismissed() {
                        BrireNexActivity.getFrameLayout().removeView(ADview);
                    }
                    @Override
                    public void onAdFailed(String arg0) {
                        BrireNexActivity.getFrameLayout().removeView(ADview);
                    }
                    @Override
                    public void onAdClick() {
                        // A click also removes the container, so the game is uncovered while the
                        // ad's target opens.
                        BrireNexActivity.getFrameLayout().removeView(ADview);
                    }
                    @Override
                    public void onAdPresent() {
                    }

                }, BDSSPplacementId,true);
            }
        });
    }

    /**
     * Shows a GDT splash ad in a full-screen container; the container is removed when the ad is
     * dismissed or when no ad is returned.
     */
    public void showGDTKPAD(final String GDTappID, final String GDTplacementId)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout ADview = new RelativeLayout(BrireNexActivity.getContext());
                ADview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                BrireNexActivity.getFrameLayout().addView(ADview);
                // The splash loads and shows into ADview as soon as it is constructed; the final 0
                // is passed as the SDK's fetch delay argument.
                SplashAD splashAD = new SplashAD(BrireNexActivity.getContext(), ADview, GDTappID, GDTplacementId,
                        new SplashADListener() {
                            @Override
                            public void onADClicked() {
                            }

                            @Override
                            public void onADDismissed() {
                                BrireNexActivity.getFrameLayout().removeView(ADview);
                            }

                            @Override
                            public void onADExposure() {
                            }

                            @Override
                            public void onADPresent() {
                            }

                            @Override
                            public void onADTick(long l) {

                            }

                            @Override
                            public void onNoAD(AdError adError) {
                                BrireNexActivity.getFrameLayout().removeView(ADview);
                            }
                        } , 0);
            }
        });
    }

    /**
     * Baidu banner currently in the frame layout, or null; removeBDSSPBannerAD detaches, destroys
     * and nulls it.
     */
    private AdView adView;
    /**
     * Baidu interstitial from the last showBDSSPInsertAD call, destroyed and nulled by
     * removeBDSSPInsertAD.
     */
    private InterstitialAd interstitialAd;

    /**
     * Detaches the CSJ banner and clears the field; with no banner it does nothing, so repeated
     * calls are harmless.
     */
    public void removeCSJBannerAD()
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (csjBannerView != null)
                {
                    BrireNexActivity.getFrameLayout().removeView(csjBannerView);
                    csjBannerView = null;
                }
            }
        });
    }

    /**
     * Loads a CSJ banner and pins it to the top of the screen, marginTop pixels down; when
     * isshowDialog is exactly "true" the banner also gets a dislike icon that removes it.
     */
    public void showCSJBannerAD(final String appID, final String placementId, final String marginTop, final String isshowDialog)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int marginToppx;
                try
                {
                    // marginTop must be a decimal integer, for example "120" gives 120 px;
                    // anything else, null included, ends the call before any SDK setup, so no
                    // banner is requested.
                    marginToppx = Integer.parseInt(marginTop);
                }
                catch (Exception e)
                {
                    return;
                }
                // Same manager setup as the splash path; each call sets the app id again.
                TTAdManager ttAdManager = TTAdManagerFactory.getInstance(BrireNexActivity.getContext());
                ttAdManager.setAppId(appID);
                ttAdManager.setName(BrireNexActivity.getContext().getResources().getString(R.string.app_name));
                ttAdManager.setPaid(true);
                ttAdManager.setAllowShowNotifiFromSDK(false);
                TTAdNative mTTAdNative = ttAdManager.createAdNative(BrireNexActivity.getContext());
                // Requests banner images at 600 by 90.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(placementId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(600, 90)
                        .build();

                mTTAdNative.loadBannerAd(adSlot,new TTAdNative.BannerAdListener() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onBannerAdLoad(TTBannerAd ad) {
                        if (ad == null) {
                            return;
                        }
                        // The field is set as soon as the view is available, before the null
                        // check, so removeCSJBannerAD sees whatever the last load delivered.
                        csjBannerView = ad.getBannerView();
                        if (csjBannerView == null) {
                            return;
                        }
                        //设置轮播的时间间隔
                        ad.setSlideIntervalTime(30 * 1000);
                        // The banner is full width and 50 dp high, converted to pixels with
                        // dip2px; with marginTop "120" it sits at the top edge offset down by 120
                        // px. The rotation interval set above is 30 * 1000 = 30000 ms.
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BrireNexActivity.dip2px(getContext(),50));
                        adParams.gravity = Gravity.TOP;
                        adParams.setMargins(0, marginToppx, 0, 0);
                        csjBannerView.setLayoutParams(adParams);
                        // Added to the frame layout only after its layout params are set, so it
                        // never shows with default params.
                        BrireNexActivity.getFrameLayout().addView(csjBannerView);

                        ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }
                            @Override
                            public void onAdShow(View view, int type) {
                            }
                        });

                        // A string compare, so "True" or "1" do not enable the dislike icon.
                        if("true".equals(isshowDialog)) {
                            //设置dislike弹窗
                            ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int position, String value) {
                                    // Picking any dislike reason takes the banner off the screen.
                                    BrireNexActivity.getFrameLayout().removeView(csjBannerView);
                                }

                                @Override
                                public void onCancel() {
                                }

                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Detaches, destroys and nulls the Baidu banner; the null check makes repeated calls, such as
     * one from onAdClose and one from native code, harmless.
     */
    public void removeBDSSPBannerAD()
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null)
                {
                    BrireNexActivity.getFrameLayout().removeView(adView);
                    adView.destroy();
                    adView = null;
                }
            }
        });
    }

    /**
     * Shows a Baidu banner at the top of the screen, marginTop pixels down; closing the ad removes
     * it through removeBDSSPBannerAD.
     */
    public void showBDSSPBannerAD(final String BDSSPappID, final String BDSSPplacementId, final String marginTop)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The app sid is set before the AdView is created below, as the SDK reads it at
                // that point.
                AdView.setAppSid(HelloCpp.this,BDSSPappID);
                AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
                AdSettings.setSupportHttps(true);
                final int marginToppx;
                try
                {
                    // Parsed after the SDK settings, but before the view exists, so a bad margin
                    // leaves the settings changed and creates no banner.
                    marginToppx = Integer.parseInt(marginTop);
                }
                catch (Exception e)
                {
                    return;
                }
                // Replaces the field with the new banner; the layout below is the same 50 dp
                // top-aligned layout used for the other banners.
                adView = new AdView(HelloCpp.this, BDSSPplacementId);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BrireNexActivity.dip2px(getContext(),50));
                adParams.gravity = Gravity.TOP;
                adParams.setMargins(0, marginToppx, 0, 0);
                adView.setLayoutParams(adParams);

                // The view is added before its listener is set, so the banner is in the layout as
                // soon as the SDK fills it.
                BrireNexActivity.getFrameLayout().addView(adView);
                adView.setListener(new AdViewListener() {

                    @Override
                    public void onAdReady(AdView adView) {
                    }

                    @Override
                    public void onAdShow(JSONObject jsonObject) {
                    }

                    @Override
                    public void onAdClick(JSONObject jsonObject) {
                    }

                    @Override
                    public void onAdClose(JSONObject jsonObject) {
                        // Closing goes through removeBDSSPBannerAD, which posts to the UI thread
                        // and also destroys the view.
                        removeBDSSPBannerAD();
                    }

                    @Override
                    public void onAdFailed(String s) {
                    }

                    @Override
                    public void onAdSwitch() {
                    }
                });

            }
        });
    }

    /**
     * Detaches, destroys and nulls the GDT banner; with no banner it does nothing.
     */
    public void removeGDTBannerAD()
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAD != null)
                {
                    BrireNexActivity.getFrameLayout().removeView(bannerAD);
                    bannerAD.destroy();
                    bannerAD = null;
                }
            }
        });
    }

    /**
     * Shows a GDT banner at the top of the screen, marginTop pixels down, refreshed by the SDK and
     * closable by the user.
     */
    public void showGDTBannerAD(final String GDTappID, final String GDTplacementId, final String marginTop)
    {

        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int marginToppx;
                try
                {
                    // A non-numeric margin ends the call before the BannerView is created, so
                    // nothing is shown.
                    marginToppx = Integer.parseInt(marginTop);
                }
                catch (Exception e)
                {
                    return;
                }
                // Uses the SDK's standard banner size with the given app id and placement.
                bannerAD = new BannerView(BrireNexActivity.getContext(), ADSize.BANNER, GDTappID,
                        GDTplacementId);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BrireNexActivity.dip2px(getContext(),50));
                adParams.gravity = Gravity.TOP;
                adParams.setMargins(0, marginToppx, 0, 0);
                bannerAD.setLayoutParams(adParams);

                BrireNexActivity.getFrameLayout().addView(bannerAD);
                // Asks the SDK to refresh the banner every 30 seconds.
                bannerAD.setRefresh(30);
                // Shows the SDK's close button; tapping it triggers onADClosed below.
                bannerAD.setShowClose(true);
                bannerAD.setADListener(new BannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                    }
                    @Override
                    public void onADReceiv() {
                    }
                    @Override
                    public void onADExposure() {
                    }
                    @Override
                    public void onADClosed() {
                        // The close button's callback takes the banner down and frees it.
                        removeGDTBannerAD();
                    }
                    @Override
                    public void onADClicked() {
                    }
                    @Override
                    public void onADLeftApplication() {
                    }
                    @Override
                    public void onADOpenOverlay() {

                    }
                    @Override
                    public void onADCloseOverlay() {
                    }

                });
                // Loading starts last, after the view is placed and the listener is set, so no
                // callback can be missed.
                bannerAD.loadAD();
            }
        });
    }

    /**
     * Loads a CSJ interstitial and shows it as soon as it loads; no field keeps it, so there is no
     * remove method for it.
     */
    public void showCSJInsertAD(final String appID, final String placementId)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdManagerFactory.getInstance(BrireNexActivity.getContext());
                ttAdManager.setAppId(appID);
                ttAdManager.setName(BrireNexActivity.getContext().getResources().getString(R.string.app_name));
                ttAdManager.setPaid(true);
                ttAdManager.setAllowShowNotifiFromSDK(false);
                TTAdNative mTTAdNative = ttAdManager.createAdNative(BrireNexActivity.getContext());
                // Requests interstitial images at 600 by 900.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(placementId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(600, 900)
                        .build();

                mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onInteractionAdLoad(TTInteractionAd ad) {
                        ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdDismiss() {
                            }

                            @Override
                            public void onAdShow() {
                            }
                        });
                        // Shown right on load, tied to this activity; the SDK manages its own
                        // dismissal.
                        ad.showInteractionAd(HelloCpp.this);
                    }
                });
            }
        });
    }

    /**
     * Destroys and nulls the Baidu interstitial; with none held it does nothing.
     */
    public void removeBDSSPInsertAD()
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null)
                {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }
        });
    }

    /**
     * Creates a Baidu interstitial, shows it once it is ready and destroys it when it is
     * dismissed.
     */
    public void showBDSSPInsertAD(final String BDSSPappID, final String BDSSPplacementId)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The app sid must be set before the InterstitialAd is created.
                InterstitialAd.setAppSid(HelloCpp.this, BDSSPappID);
                interstitialAd = new InterstitialAd(HelloCpp.this, BDSSPplacementId);
                interstitialAd.setListener(new InterstitialAdListener() {

                    @Override
                    public void onAdReady() {
                        // Shows the ad as soon as it is ready.
                        interstitialAd.showAd(HelloCpp.this);
                    }

                    @Override
                    public void onAdPresent() {
                    }

                    @Override
                    public void onAdClick(InterstitialAd arg0) {
                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissal frees the ad through removeBDSSPInsertAD.
                        removeBDSSPInsertAD();
                    }

                    @Override
                    public void onAdFailed(String arg0) {
                    }
                });
                // Loading begins only after the listener is attached, so onAdReady cannot be
                // missed.
                interstitialAd.loadAd();
            }
        });
    }

    /**
     * Closes the popup, destroys the ad and nulls the field; with none held it does nothing.
     */
    public void removeGDTInsertAD()
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (insertAD != null)
                {
                    insertAD.closePopupWindow();
                    insertAD.destroy();
                    insertAD = null;
                }
            }
        });
    }

    /**
     * Creates a GDT interstitial, shows it as a popup when it arrives and frees it when it is
     * closed.
     */
    public void showGDTInsertAD(final String GDTappID, final String GDTplacementId)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                insertAD = new InterstitialAD(BrireNexActivity.getContext(), GDTappID, GDTplacementId);
                insertAD.setADListener(new InterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // Shows the ad as a popup window as soon as it is received.
                        insertAD.showAsPopupWindow();
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADClicked() {
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClosed() {
                        // Closing frees the ad through removeGDTInsertAD.
                        removeGDTInsertAD();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                    }
                });
                // Loading begins after the listener is attached.
                insertAD.loadAD();
            }
        });
    }


    /**
     * Detaches, destroys and nulls the current native express view; it does nothing when none is
     * shown.
     */
    public void removeGDTNativeExpressAD()
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressADView != null)
                {
                    BrireNexActivity.getFrameLayout().removeView(nativeExpressADView);
                    nativeExpressADView.destroy();
                    nativeExpressADView = null;
                }
            }
        });
    }

    /**
     * Loads one GDT native express ad of the given pixel width and centers it on the screen; a new
     * load replaces any ad already shown.
     */
    public void showGDTNativeExpressAD(final String GDTappID, final String GDTplacementId, final String width)
    {

        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int nativeAdWidth;
                try
                {
                    // width must be a decimal integer, for example "600"; anything else ends the
                    // call before the loader is built.
                    nativeAdWidth = Integer.parseInt(width);
                }
                catch (Exception e)
                {
                    return;
                }
                // height -2: automatic height
                nativeExpressAD = new NativeExpressAD(BrireNexActivity.getContext(), new com.qq.e.ads.nativ.ADSize(nativeAdWidth, -2), GDTappID, GDTplacementId, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Clears any ad already on screen, so at most one native express view is
                        // in the layout.
                        removeGDTNativeExpressAD();
                        // loadAD(1) below asks for a single ad, so only the first list entry is
                        // used.
                        nativeExpressADView = list.get(0);
                        // Rendering starts before the view is added; the render callbacks below
                        // are left empty.
                        nativeExpressADView.render();
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Wraps its content and is centered in the frame layout, unlike the
                        // banners, which are pinned to the top.
                        adParams.gravity = Gravity.CENTER;
                        nativeExpressADView.setLayoutParams(adParams);

                        BrireNexActivity.getFrameLayout().addView(nativeExpressADView);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        removeGDTNativeExpressAD();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                    }
                });
                // Browser and download-confirm policies are set on the loader before loadAD.
                nativeExpressAD.setBrowserType(BrowserType.Default);
                nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
                // Requests exactly one ad.
                nativeExpressAD.loadAD(1);
            }
        });
    }

    /**
     * Connects the RongIM client with the given token on the UI thread; all callbacks are empty,
     * so success, a wrong token or an error are never reported back to native code.
     */
    public static void connect(final String token)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                    }

                    @Override
                    public void onTokenIncorrect() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode arg0) {
                    }
                });
            }
        });
    }

    /**
     * Logs one analytics event with the given id through MobclickAgent, posted to the UI thread.
     */
    public static void onEvent(final String eventID)
    {
        BrireNexActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MobclickAgent.onEvent(BrireNexActivity.getContext(), eventID);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Runs the superclass handling before the intent is replaced.
        super.onNewIntent(intent);
        // getIntent()应该总是返回最新意图
        setIntent(intent);
        // After setIntent this is the new intent, so roomid is read again from the newest link.
        if (getIntent() != null) {
            getURLParame();

        }
    }

    /**
     * Creates the engine's GL surface with a fixed EGL config.
     */
    @Override
    public BrireNexGLSurfaceView onCreateView() {
        BrireNexGLSurfaceView glSurfaceView = new BrireNexGLSurfaceView(this);
        // Asks for red, green and blue of 5, 6 and 5 bits with no alpha, a 16-bit depth buffer and
        // an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    /**
     * Sets roomid from the current intent's data link; an intent without data keeps the previous
     * value.
     */
    private void  getURLParame()
    {
        Uri uri = getIntent().getData();
        if (uri != null) {
            roomid = uri.getQueryParameter("roomid");
        }
    }

    /**
     * Native receiver of a QR image: key is the text it encodes, img the raw ARGB_8888 pixel bytes
     * copied from the bitmap, and width and height its size in pixels.
     */
    private static native void onQRCodeByte(String url, byte[] img, int width, int height);

    /**
     * Buffer waiting to go to native code; it is non-null only between its copy in makeQRCode and
     * its hand-off on the GL thread.
     */
    private static ByteBuffer imageData;
    /**
     * Last QR bitmap built by makeQRCode.
     */
    private static Bitmap bmp;
    /**
     * Optional logo drawn in the middle of each QR code; with a null logo the code has no overlay.
     */
    private static Bitmap logo;
    /**
     * Shared camera view, created by showQRCodeView and closed on pause or on the back key.
     */
    static CameraView cameraView;


    /**
     * Reports the network type to native code as a getNetType message: "0" Wi-Fi, "1" GPRS, EDGE,
     * CDMA, 1xRTT or IDEN, "2" the UMTS, EVDO and HSPA family, "3" LTE, and "-1" no network or
     * anything else.
     */
    public void getNet()
    {
        //得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is null when there is no connection, which falls through to the final
        // "-1" branch.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        {
            //wifi
            ExtensionApi.callBackOnGLThread(bindMsg("getNetType",1,"0"));
        } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            //移动网络
            String strSubTypeName = activeNetworkInfo.getSubtypeName();
            // Matches by subtype name string, so a subtype not named in these lists is reported as
            // "-1".
            if(strSubTypeName.equals("GPRS") || strSubTypeName.equals("EDGE") || strSubTypeName.equals("CDMA") ||
                    strSubTypeName.equals("1xRTT") || strSubTypeName.equals("IDEN"))
            {
                ExtensionApi.callBackOnGLThread(bindMsg("getNetType",1,"1"));
            }
            else if(strSubTypeName.equals("UMTS") || strSubTypeName.equals("EVDO_0") ||
                    strSubTypeName.equals("EVDO_A") || strSubTypeName.equals("HSDPA") ||
                    strSubTypeName.equals("HSUPA") || strSubTypeName.equals("HSPA") ||
                    strSubTypeName.equals("EVDO_B") || strSubTypeName.equals("EHRPD") ||
                    strSubTypeName.equals("HSPAP"))
            {
                ExtensionApi.callBackOnGLThread(bindMsg("getNetType",1,"2"));
            }
            else if(strSubTypeName.equals("LTE"))
            {
                ExtensionApi.callBackOnGLThread(bindMsg("getNetType",1,"3"));
            }
            else
            {
                ExtensionApi.callBackOnGLThread(bindMsg("getNetType",1,"-1"));
            }
        } else
        {
            ExtensionApi.callBackOnGLThread(bindMsg("getNetType",1,"-1"));
        }
    }

    /**
     * Builds the JSON text sent to native code; for example bindMsg("getNetType", 1, "3") gives
     * {"type":"getNetType", "status":1, "code":"3"}. Values are inserted as they are, with no
     * escaping.
     */
    private String bindMsg(String type, int code, String msg)
    {
        return "{\"type\":\"" + type + "\", \"status\":" + code + ", \"code\":\"" + msg + "\"}";
    }

    /**
     * Downloads the APK on a new thread, as network I/O is not allowed on the UI thread, then
     * opens the installer; progress and failures are sent as apkDownload messages.
     */
    public void DownloadApk(final String url, final String save_path)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result means the download failed and a failure message was already sent,
                // so the installer is opened only after a full download.
                File apkFile = DownLoadFile(url, save_path);
                if (apkFile != null)
                {
                    InstallApk(apkFile);
                }
            }
        }).start();
    }

    /**
     * Downloads url into updata.apk under /sdcard/<package name> and returns that file, or null
     * after sending a failure message. apkDownload status 1 carries the percent, 2 means done, 3
     * an HTTP error and -1 an exception.
     */
    protected File DownLoadFile(String url, String save_path)
    {
        // mkdir creates only the last folder, so the /sdcard folder must already exist.
        File file = new File("/sdcard/" + getPackageName());
        if (!file.exists())
        {
            file.mkdir();
        }
        // The same file name is used on every download, so each download overwrites the last one.
        File apkFile = new File(file + "/updata.apk");

        try {
            OutputStream output = null;
            URL url_address = new URL(url);
            try
            {
                HttpURLConnection conn = (HttpURLConnection)url_address.openConnection();
                // Status codes below 400 read the body stream; 4xx and 5xx read the error stream
                // instead.
                InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
                // A missing stream throws a RuntimeException that the catch below turns into a -1
                // message and a null result.
                if(is==null)
                {
                    throw new RuntimeException("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7??\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u85c9\ufffd\u3086\ufffd\u70fd\ufffd\ufffd\u6fee\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7??\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\ufffd?");
                }
                // Content length is -1 when the server does not send it; the size must be positive
                // because the percentage below divides by it, so zero or unknown sizes are treated
                // as a failure.
                int file_size = conn.getContentLength();
                if (file_size <= 0)
                {
                    throw new RuntimeException("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7??\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7??\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7??\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\u6168\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\ufffd?\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u85c9\ufffd\u3086\ufffd\u70fd\ufffd\ufffd\ufffd\ufffd\ufffd\u951f\u85c9\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u6d60\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7?????\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u754c\ufffd\u65a4\u62f7\u951f\u82a5\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\ufffd\ufffd\u3086\ufffd\u51e4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\ufffd? ");
                }

                // Opening the stream truncates any earlier file of the same name.
                output = new FileOutputStream(apkFile);
                byte buffer[] = new byte[512];

                conn.connect();

                // The same status test as above, now deciding between the copy loop and the status
                // 3 failure path.
                int code = conn.getResponseCode();
                if (code < 400)
                {
                    double dlprogress = 0;
                    int currentPercent = 0;
                    int prePercent = 0;
                    int count = -1;
                    String percentRate = "";

                    //readwritedata
                    while( (count=is.read(buffer)) != -1)
                    {
                        output.write(buffer, 0 , count);
                        dlprogress += count;
                        // Percent is the number of bytes read over the total, cut to an int; for
                        // file_size 1000, the first 512-byte read gives 512 / 1000 * 100 = 51.2,
                        // so 51.
                        currentPercent = (int)(((float)dlprogress / (float)file_size) * 100);
                        percentRate = String.valueOf(currentPercent);
                        // A message is sent only when the whole percent changes, so many 512-byte
                        // reads of a large file share one progress message.
                        if (prePercent != currentPercent)
                        {
                            //callback download percent
                            ExtensionApi.callBackOnGLThread(bindMsg("apkDownload",1,percentRate));
                            prePercent = currentPercent;
                        }
                        // Status 2 is sent once the computed percent reaches 100, that is once the
                        // bytes read reach the content length.
                        if (currentPercent == 100)
                        {
                            //callback download success,need install apk
                            ExtensionApi.callBackOnGLThread(bindMsg("apkDownload",2,""));
                        }
                    }
                    // The connection and both streams are closed only after the loop ends
                    // normally; on an exception the catch below runs instead.
                    conn.disconnect();
                    output.close();
                    is.close();
                }
                else
                {
                    //callback download failed
                    ExtensionApi.callBackOnGLThread(bindMsg("apkDownload",3,""));
                    output.close();
                    is.close();
                    return null;
                }
            }
            catch (IOException | RuntimeException e)
            {
                // IO errors and the RuntimeExceptions thrown above both end up as a -1 message and
                // a null result.
                e.printStackTrace();
                //callback download exception
                ExtensionApi.callBackOnGLThread(bindMsg("apkDownload",-1,""));
                return null;
            }
        }
        catch (MalformedURLException e) {
            // Thrown by new URL for a malformed address, before any connection is opened.
            e.printStackTrace();
            //callback download exception
            ExtensionApi.callBackOnGLThread(bindMsg("apkDownload",-1,""));
            return null;
        }

        // Reached only when the copy loop ran to the end.
        return apkFile;
    }
    /**
     * Opens the system package installer for the downloaded APK with ACTION_VIEW and the APK MIME
     * type, using a file Uri built from the path.
     */
    private void InstallApk(File file)
    {
        Intent intent = new Intent();
        // A new task flag is added because this is called from the download thread, not from a UI
        // event.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下BACK
        if (keyCode == KeyEvent.KEYCODE_BACK  && cameraView != null) {
            // When the camera view is showing, back only closes it and returns false without
            // calling super, so the activity's default back handling does not run.
            if (cameraView.isShowing())
            {
                cameraView.back(false);
                return false;
            }
        }
        // All other keys, and back with no camera view showing, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates a new CameraView on the UI thread and stores it in the static field, replacing any
     * earlier one; the qrURL argument is not read.
     */
    public static void showQRCodeView(String qrURL)
    {
        final BrireNexActivity tmpApp = BrireNexActivity.getContext();
        tmpApp.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                cameraView = new CameraView(tmpApp);
            }
        });

    }

    /**
     * Builds a w by h QR code for key on the UI thread and sends its raw pixels to onQRCodeByte on
     * the GL thread.
     */
    public static void makeQRCode(final String key, final int w, final int h)
    {
        final BrireNexActivity tmpApp = BrireNexActivity.getContext();
        tmpApp.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // createImage returns null on an encoding failure, and then nothing is sent.
                bmp = createImage(key, w, h, logo);
                // A new image is sent only when no earlier buffer is still waiting, so a request
                // made while one is pending builds its bitmap but never reaches native code.
                if (null != bmp && null == imageData)
                {
                    // ARGB_8888 uses 4 bytes a pixel, so a 500 by 500 code needs 2000 row bytes
                    // times 500 rows, 1,000,000 bytes. ByteBuffer.allocate gives an array-backed
                    // buffer, which array() on the GL thread needs.
                    imageData = ByteBuffer.allocate(bmp.getRowBytes() * bmp.getHeight());
                    bmp.copyPixelsToBuffer(imageData);
                    final Bitmap image = bmp;
                    // The native call runs on the GL thread; the bitmap is captured in a final
                    // local because bmp may be replaced by a later call.
                    tmpApp.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            onQRCodeByte(key, imageData.array(), image.getWidth(), image.getHeight());
                            // Clearing the buffer after the hand-off lets the next makeQRCode call
                            // send its image.
                            imageData = null;
                        }
                    });
                }

            }
        });

    }

    /**
     * Encodes text as a UTF-8 QR code of w by h pixels in black and white, then draws the logo,
     * scaled to at most a fifth of each side, in the center; returns null if encoding fails.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        try {
            // A null logo gives a null scaled logo, leaving both offsets at 0 so no pixel falls in
            // the logo box.
            Bitmap tmplogo = getScaleLogo(logo, w, h);
            int offsetX = 0;
            int offsetY = 0;
            if (null != tmplogo)
            {
                offsetX = tmplogo.getWidth();
                offsetY = tmplogo.getHeight();
            }
            // Centers the logo; for a 500 by 500 code and a scaled logo of 100 by 50, the box
            // starts at x 200 and y 225 and covers x 200 to 299 and y 225 to 274.
            int finalOffSetX = (w - offsetX) / 2;
            int finalOffSetY = (h - offsetY) / 2;

            Hashtable<EncodeHintType, Object> config = new Hashtable<>();
            // Sets the character set hint to UTF-8 so text outside Latin-1 encodes correctly.
            config.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            // The writer scales the code to the requested w by h, so the matrix can be read at
            // every pixel.
            BitMatrix encode = writer.encode(text, BarcodeFormat.QR_CODE, w, h, config);
            int[] bitmapArray = new int[w * h];

            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels inside the logo box take the logo's color; every other pixel is black
                    // or white from the matrix.
                    if (x >= finalOffSetX && x < finalOffSetX + offsetX && y >= finalOffSetY && y < finalOffSetY + offsetY)
                    {
                        int pixelColor = tmplogo.getPixel(x - finalOffSetX, y - finalOffSetY);
                        // A logo pixel of exactly 0, fully transparent black, shows the QR module
                        // under it instead, so transparent logo areas keep the code readable.
                        if (pixelColor == 0) {
                            if (encode.get(x, y)) {
                                pixelColor = 0xff000000;
                            } else {
                                pixelColor = 0xffffffff;
                            }
                        }
                        // The pixel array is row-major, so index y * w + x is pixel (x, y).
                        bitmapArray[y * w + x] = pixelColor;
                    }
                    else
                    {
                        if (encode.get(x, y)) {
                            bitmapArray[y * w + x] = 0xff000000;
                        } else {
                            bitmapArray[y * w + x] = 0xffffffff;
                        }
                    }
                }
            }
            // An ARGB_8888 bitmap matches the 32-bit colors written into the array.
            final Bitmap img = Bitmap.createBitmap(w, h, Bitmap
                    .Config.ARGB_8888);
            img.setPixels(bitmapArray, 0, w, 0, 0, w, h);
            return img;
        } catch (WriterException e) {
            // Encoding errors, such as text too long for a QR code at this size, return null
            // instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the logo, keeping its aspect ratio, to fit within a fifth of the QR width and height;
     * a null logo returns null.
     */
    private static Bitmap getScaleLogo(Bitmap bitmap, int qrWidth, int qrHeight) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The smaller of the two ratios wins; for a 500 by 500 code and a 200 by 100 logo, 100 /
        // 200 = 0.5 and 100 / 100 = 1.0, so the scale is 0.5 and the logo becomes 100 by 50.
        float scaleFactor = Math.min(qrWidth * 1.0f / 5 / bitmap.getWidth(), qrHeight * 1.0f / 5 / bitmap.getHeight() );
        matrix.postScale(scaleFactor, scaleFactor);
        // Filtering is on, so the scaled logo is smoothed rather than sampled pixel by pixel.
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }

}

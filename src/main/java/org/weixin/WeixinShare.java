/*
 * Builds WeChat messages of three kinds: an image file, a web page with title, description and
 * thumbnail, or plain text. Each goes through the one private send step. On every call, send
 * creates and registers an API object from the WX_APPID meta-data, tags the request with its type
 * plus the current time, and sends it to the scene parsed from shareTo. Any failure, such as a
 * missing app id or a scene that is not a number, is only logged and nothing is sent.
 */
package org.weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.ixvedor.ExtensionApi;
import org.ynlib.utils.Utils;

/**
 * WeChat shares. shareTo is WeChat's scene number as a string ("0" a chat, "1" moments). WeChat's
 * answer comes back to wxapi.WXEntryActivity, which reports weixin_message to script code.
 */
public class WeixinShare {

    // WeChat takes a thumbnail of at most 32 KB: its longer side is scaled down to this.
    private static final int THUMB_SIZE = 120;

    // 分享图片
    public void shareImg (String shareTo, String filePath) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = filePath;
        // The image goes by its path and WeChat reads the file, so no thumbnail is built for it
        // here.
        send(shareTo, "img", new WXMediaMessage(imgObj));
    }

    // 分享网页: title, msg and the image file as its thumbnail
    public void shareAppInfo (String shareTo, String title, String msg, String url, String filePath) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = msg;
        // When the file cannot be decoded, thumbData is null and the page is sent without a
        // thumbnail.
        message.thumbData = thumbData(filePath);
        send(shareTo, "webpage", message);
    }

    // 分享文字
    public void shareSendMessage (String shareTo, String message) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = message;
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.description = message;
        send(shareTo, "text", msg);
    }

    private void send (String shareTo, String type, WXMediaMessage message) {
        try {
            String appId = Utils.getMetaData(ExtensionApi.appActivity, "WX_APPID");
            IWXAPI api = WXAPIFactory.createWXAPI(ExtensionApi.appActivity, appId, true);
            api.registerApp(appId);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The tag is the type followed by the current milliseconds, so two requests of the
            // same type made in different milliseconds get different transactions.
            req.transaction = type + System.currentTimeMillis();
            req.message = message;
            // trim accepts padded input such as " 1", while text that is not a number throws and
            // is caught below before sendReq.
            req.scene = Integer.parseInt(shareTo.trim());
            api.sendReq(req);
        } catch (Exception e) {
            Log.e("xpot", e.toString(), e);
        }
    }

    // The image file decoded and scaled down, as JPEG bytes; null when the file is no image.
    private static byte[] thumbData (String filePath) {
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        if (bmp == null) {
            return null;
        }
        // For a 480x240 image the scale is min(1, 120/480) = 0.25, giving 120x60; for 100x50 it is
        // min(1, 1.2) = 1, so small images are never enlarged.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bmp.getWidth(), bmp.getHeight()));
        // max(1, ...) keeps very thin images valid: 2000x3 scales by 0.06, and 3 * 0.06 rounds to
        // 0, which is raised to 1 pixel.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
                Math.max(1, Math.round(bmp.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}

/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): the message a share carries: a media object
 * (image, web page or text), a title, a description and a small thumbnail.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {

    public interface IMediaObject {
        void toBundle(Bundle bundle);
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * The SDK also has a no-argument constructor and setThumbImage.
     */
    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    void toBundle(Bundle bundle) {
        bundle.putString("wx_title", title);
        bundle.putString("wx_description", description);
        bundle.putByteArray("wx_thumb", thumbData);
        mediaObject.toBundle(bundle);
    }
}

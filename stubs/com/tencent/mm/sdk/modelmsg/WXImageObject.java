/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): an image shared from a file.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/**
 * Lacks the SDK's imageData bytes.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("wx_image_path", imagePath);
    }
}

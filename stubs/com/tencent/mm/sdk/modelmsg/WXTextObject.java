/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): a text shared as it is.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("wx_text", text);
    }
}

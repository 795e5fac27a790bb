/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): a web page shared by its address.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("wx_url", webpageUrl);
    }
}

/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): a request an app sends to WeChat. It writes
 * itself into the extras that WeChat gets, and so hands back with its answer.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String KEY_TYPE = "wx_type";

    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString("wx_transaction", transaction);
    }
}

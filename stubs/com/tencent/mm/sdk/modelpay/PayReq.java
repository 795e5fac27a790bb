/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): a payment of an order that the game's server
 * placed with WeChat Pay.
 */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also has extData, which comes back in the payment's answer.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wx_pay_appid", appId);
        bundle.putString("wx_pay_partnerid", partnerId);
        bundle.putString("wx_pay_prepayid", prepayId);
        bundle.putString("wx_pay_package", packageValue);
        bundle.putString("wx_pay_noncestr", nonceStr);
        bundle.putString("wx_pay_timestamp", timeStamp);
        bundle.putString("wx_pay_sign", sign);
    }
}

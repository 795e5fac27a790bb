/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): the numbers of the commands that an app sends to
 * WeChat and that WeChat answers.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}

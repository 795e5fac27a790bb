/*
 * Stand-in for Baidu's ad SDK settings. Nothing is fetched here, so the transport setting has
 * nothing to change.
 */
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean supportHttps) {
    }
}

/*
 * Stand-in for ShareSDK's Facebook platform: only the name the callers pass to ShareSDK.getPlatform.
 */
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}

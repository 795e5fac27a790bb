/*
 * Stand-in for ShareSDK's store of a platform's signed-in account. No sign-in happens here, so it
 * stays empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    /** The stored account as JSON: an empty object, as nothing is stored. */
    public String exportData() {
        return "{}";
    }

    /** The signed-in user's id: none. */
    public String getUserId() {
        return null;
    }
}

/*
 * Reads the application's manifest meta-data and checks connectivity through the platform
 * services. getMetaData is the strict form of getAppMetaData: it turns every missing case into an
 * exception.
 */
package org.ynlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class Utils {

    /**
     * The application's meta-data value for key; a missing key throws.
     */
    public static String getMetaData(Context context, String key) {
        String value = getAppMetaData(context, key);
        if (value == null) {
            throw new IllegalArgumentException("no meta-data " + key);
        }
        return value;
    }

    /**
     * The application's meta-data value for key, or null when it is missing.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A manifest with no meta-data gives a null bundle, which is treated like a missing
            // key. toString returns non-text values, such as numbers, as strings.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the key also reads as missing rather than throwing.
            return null;
        }
    }

    /**
     * Whether the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the platform returns null, which counts as unavailable.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

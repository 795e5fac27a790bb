/*
 * Holds the MiPush receive permission name as a string constant.
 */
package com.solrovio.eggs;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.solrovio.eggs.permission.MIPUSH_RECEIVE";
    }
}

/*
 * Stand-in for Umeng Share's list of share targets: only LINE, the one the callers share to.
 */
package com.umeng.socialize.bean;

/**
 * Umeng's lists many more platforms.
 */
public enum SHARE_MEDIA {
    LINE
}

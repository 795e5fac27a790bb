/* Stand-in for GDT's banner sizes; the app sizes the banner view itself. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}

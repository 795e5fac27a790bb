/* Stand-in for GDT's rule for confirming app downloads from ads; nothing is downloaded here. */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}

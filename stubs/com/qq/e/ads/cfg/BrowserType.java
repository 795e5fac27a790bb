/* Stand-in for GDT's choice of browser for ad landing pages; no landing page opens here. */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default
}

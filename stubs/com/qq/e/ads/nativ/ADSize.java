/* Stand-in for GDT's native ad size, in dp; a height of -2 (or any not above 0) means automatic. */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Stand-in for the CSJ (Pangle) ad request. Its settings choose among a real account's ads; with
 * one placeholder ad here, nothing reads them.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    AdSlot() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}

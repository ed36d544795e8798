package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressViewAcceptedWidth;
    float expressViewAcceptedHeight;
    private boolean supportDeepLink;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;
    private int orientation;

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            adSlot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            adSlot.adCount = adCount;
            return this;
        }

        /**
         * The size in dp that the rendered express view is to have.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            adSlot.expressViewAcceptedWidth = width;
            adSlot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            adSlot.imageAcceptedWidth = width;
            adSlot.imageAcceptedHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adSlot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}

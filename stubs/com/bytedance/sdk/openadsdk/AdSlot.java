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

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        /**
         * Only the code id, the ad count and the express view's size shape the stand-in's answer.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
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
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}

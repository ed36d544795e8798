package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class TTAdSdk {
    private static TTAdManager adManager;

    /**
     * Ignores both arguments and makes a new manager on every call.
     */
    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    /**
     * Null until init has run.
     */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}

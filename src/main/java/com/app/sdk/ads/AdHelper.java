/*
 * Static entry point that starts the TT ad SDK once and hands callers to the reward-video and
 * banner singletons, with slot ids and the app name read from AdConfig. initSdk must run before
 * any call that reaches a manager, because each manager's first getInstance calls getAdManager,
 * which throws while the SDK is not started. Loading and showing are separate steps:
 * showRewardVideo and loadBanner only request ads, while playRewardVideo and showBanner display
 * what was loaded.
 */
package com.app.sdk.ads;

import android.app.Activity;
import android.content.Context;

import com.app.sdk.AdConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdHelper {

    /**
     * Set after the first TTAdSdk.init and never cleared, so repeated initSdk calls do nothing and
     * getAdManager can tell whether init has run.
     */
    private static boolean sdkReady;

    public static String getAppId() {
        return AdConfig.appId;
    }

    /**
     * Only requests a vertical reward video; playRewardVideo shows it once it has loaded.
     */
    public static void showRewardVideo(Activity activity) {
        RewardVideoManager.getInstance(activity).loadRewardVideo(AdHelper.getRewardId(), TTAdConstant.VERTICAL);
    }

    public static void showRewardVideoAndBanner(Activity activity, float height) {
        RewardVideoManager.getInstance(activity).loadRewardVideo(AdHelper.getRewardId(), TTAdConstant.VERTICAL);
        BannerAdManager.getInstance(activity, height).loadBanner(AdHelper.getBannerId());
    }

    public static void initSdk(Context context) {
        initTtSdk(context);
    }

    public static String getBannerId() {
        return AdConfig.bannerId;
    }

    public static void playRewardVideo(Activity activity) {
        RewardVideoManager.getInstance(activity).showLoadedRewardVideo();
    }

    /**
     * The height only matters on the first BannerAdManager.getInstance call; the singleton ignores
     * later values.
     */
    public static void showBanner(Activity activity, float height) {
        BannerAdManager.getInstance(activity, height).attachBanner();
    }

    private static void initTtSdk(Context context) {
        if (!sdkReady) {
            TTAdSdk.init(context, buildAdConfig(context));
            sdkReady = true;
        }
    }

    private static TTAdConfig buildAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(getAppId())
                .useTextureView(true)
                .appName(getAppName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G,
                        TTAdConstant.NETWORK_STATE_4G)
                .supportMultiProcess(false)
                .build();
    }

    public static String getRewardId() {
        return AdConfig.rewardId;
    }

    public static void loadBanner(Activity activity, float height) {
        BannerAdManager.getInstance(activity, height).loadBanner(AdHelper.getBannerId());
    }

    public static String getAppName() {
        return AdConfig.appName;
    }

    public static void hideBanner(Activity activity, float height) {
        BannerAdManager.getInstance(activity, height).removeBanner();
    }

    /**
     * Guarding on sdkReady makes a manager created before initSdk fail at once with a
     * RuntimeException.
     */
    public static TTAdManager getAdManager() {
        if (!sdkReady) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
}

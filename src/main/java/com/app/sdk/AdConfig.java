/*
 * Holds the game's ad settings as mutable static fields that the ad code reads at call time, so a
 * test that changes one, as RewardVideoTest does with rewardId, must put it back.
 */
package com.app.sdk;

/**
 * The game's ad settings. The ids are placeholders that the game replaces with its own before
 * AdHelper.initSdk; rewardCallback is the game's and gets "success" or "failed" for each reward
 * video.
 */
public class AdConfig {
    public static String appId = "5000000";
    public static String appName = "game";
    public static String bannerId = "900000001";
    public static String rewardId = "900000002";
    public static String eventId = "reward_video";
    public static String eventLabel = "reward";
    public static RewardCallback rewardCallback;

    /**
     * Receives one string per reward video: "success" after a full, rewarded play, and "failed"
     * when nothing is loaded or the load fails.
     */
    public interface RewardCallback {
        void onResult(String result);
    }
}

package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class TTRewardVideoAd {
    /**
     * Set by a test to play as a user who skips the video: it closes early, with no reward.
     */
    public static boolean userSkips;

    private RewardAdInteractionListener interactionListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The stand-in has no downloads, so it keeps no listener for them.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Plays the video at once: shown, then completed and rewarded or skipped, then closed.
     */
    public void showRewardVideoAd(Activity activity) {
        // With no listener set, nothing is shown here; with one, every callback fires before this
        // returns, while the SDK plays the video over time.
        if (interactionListener == null) {
            return;
        }
        interactionListener.onAdShow();
        if (userSkips) {
            interactionListener.onSkippedVideo();
        } else {
            interactionListener.onVideoComplete();
            interactionListener.onRewardVerify(true, 0, "");
        }
        interactionListener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}

package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Plays the whole video at once: shown, completed, closed.
     */
    public void showRewardVideoAd(Activity activity) {
        if (interactionListener == null) {
            return;
        }
        interactionListener.onAdShow();
        interactionListener.onVideoComplete();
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

/*
 * Holds one rewarded-video ad per process: loadRewardVideo requests an ad and stores it when it
 * arrives, and showLoadedRewardVideo plays the stored ad once and then preloads the next. Results
 * go to AdConfig.rewardCallback as "success" or "failed": failed on a load error or when there is
 * nothing to show, and on close the value depends on whether the SDK verified the reward. Show and
 * completion events are forwarded to AdEventTracker, and the activity used throughout is the one
 * from the first getInstance call.
 */
package com.app.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.app.sdk.AdConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoManager {
    private Activity activity;
    private TTAdNative adNative;
    private static RewardVideoManager instance;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Tracks whether a download is in its active phase, so the downloading log is written once per
     * phase; onIdle resets it.
     */
    private boolean downloadActive = false;

    /**
     * Lazy singleton, so later activity arguments are ignored. Creating it calls getAdManager,
     * which throws unless initSdk has run.
     */
    public static RewardVideoManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new RewardVideoManager();
            instance.activity = activity;
            instance.initAdNative();
        }
        return instance;
    }

    private void initAdNative() {
        AdHelper.getAdManager().requestPermissionIfNecessary(activity);
        adNative = AdHelper.getAdManager().createAdNative(this.activity.getApplicationContext());
    }

    public void showLoadedRewardVideo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored ad is cleared after showing so it is never shown twice; the next one
                // comes from the preload below.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(activity);
                    rewardVideoAd = null;
                } else {
                    Log.d("test", "请先加载奖励视频广告");
                    // Asking to show before an ad has loaded reports "failed" right away.
                    AdConfig.rewardCallback.onResult("failed");
                }
                // 预加载下一个激励视频
                loadRewardVideo(AdHelper.getRewardId(), TTAdConstant.VERTICAL);
            }
        });
    }

    public void loadRewardVideo(String codeId, int orientation) {
        // The slot asks for a 1080x1920 image size and the given orientation; every caller in this
        // code passes TTAdConstant.VERTICAL.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        // onError reports "failed" for any load, including the background preload that follows
        // each show.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("test", "激励视频 error:" + message);
                AdConfig.rewardCallback.onResult("failed");
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("test", "激励视频素材缓存成功");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d("test", "激励视频素材加载完毕！" + ad);
                // Each new ad replaces the stored one, so only the latest loaded ad can be shown.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Declared per listener, so each loaded ad starts out unverified until
                    // onRewardVerify fires.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {
                        Log.d("test", "显示激励视频");
                        AdEventTracker.reportAdShow(AdConfig.eventId, AdConfig.eventLabel);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("test", "点击激励视频");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("test", "关闭激励视频");
                        // Success is reported on close only when onRewardVerify granted the reward,
                        // so a video skipped or closed early reports failed.
                        AdConfig.rewardCallback.onResult(rewardVerified ? "success" : "failed");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("test", "激励视频播放完成");
                        AdEventTracker.reportVideoComplete(AdConfig.eventId, AdConfig.eventLabel);
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("test", "激励视频播放错误");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next active phase write its log again.
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
                            Log.d("test", "激励视频下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("test", "激励视频下载暂停，点击下载区域继续");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("test", "激励视频下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("test", "激励视频安装完成，点击下载区域打开");

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("test", "激励视频下载完成，点击下载区域重新下载");

                    }
                });
            }
        });
    }
}

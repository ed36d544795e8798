package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class TTAdNative {
    /**
     * The error code that a load with no code id gets.
     */
    public static final int ERROR_CODE_ID_EMPTY = 40004;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean hasCodeId(AdSlot adSlot) {
        return adSlot.codeId != null && !adSlot.codeId.isEmpty();
    }

    /**
     * Calls back before returning and uses no network: onRewardVideoAdLoad, then
     * onRewardVideoCached; the SDK calls back later, once its ad server answers.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, adSlot));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}

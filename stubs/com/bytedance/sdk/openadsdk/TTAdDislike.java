package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

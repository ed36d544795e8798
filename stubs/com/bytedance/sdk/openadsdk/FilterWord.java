package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK, which this project does not rebuild: only the members that the game's
 * code calls, answering synchronously from its input.
 */
public class FilterWord {
    /**
     * Nothing here sets name, so getName always gives null.
     */
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Checks the reward video through AdHelper and the game's callback: getAdManager fails before
 * initSdk and gives the same manager after a second init, a loaded video plays to "success" and
 * sends its show and completion reports, and a play with nothing loaded or a failed load gives
 * "failed". setUp resets the static state and installs a callback that records every result in
 * order.
 */
package com.app.sdk.ads;

import android.app.Activity;

import com.app.sdk.AdConfig;
import com.app.sdk.GameHost;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Filled in call order, so a test that expects exactly one result also proves that no second
     * result was sent.
     */
    private final List<String> results = new ArrayList<>();
    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GameHost.reset();
        server = GameHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.rewardCallback = new AdConfig.RewardCallback() {
            @Override
            public void onResult(String result) {
                results.add(result);
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void adManagerOnlyAfterInitAndInitOnlyOnce() {
        try {
            AdHelper.getAdManager();
            fail("getAdManager before initSdk");
        } catch (RuntimeException expected) {
        }
        AdHelper.initSdk(activity);
        TTAdManager manager = AdHelper.getAdManager();
        // A second init, even with the application context, must keep the first manager.
        AdHelper.initSdk(activity.getApplicationContext());
        assertSame(manager, AdHelper.getAdManager());
    }

    @Test
    public void loadedVideoPlaysToSuccessAndReportsShowAndCompletion() throws Exception {
        AdHelper.initSdk(activity);
        AdHelper.showRewardVideo(activity);
        AdHelper.playRewardVideo(activity);

        assertEquals(Arrays.asList("success"), results);
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Cuts off the query string so only paths are compared; a set, so the order in which
            // the two reports arrive does not matter.
            paths.add(server.takeRequest(5, TimeUnit.SECONDS).getPath().split("\\?")[0]);
        }
        assertEquals(new HashSet<>(Arrays.asList("/app/user_video", "/app/user_play_video")), paths);
    }

    @Test
    public void playFailsWithNothingLoadedOrWhenSkipped() {
        AdHelper.initSdk(activity);
        AdHelper.playRewardVideo(activity);
        TTRewardVideoAd.userSkips = true;
        AdHelper.playRewardVideo(activity);
        assertEquals(Arrays.asList("failed", "failed"), results);
    }

    @Test
    public void failedLoadFails() {
        String rewardId = AdConfig.rewardId;
        // An empty code id makes TTAdNative call onError instead of loading.
        AdConfig.rewardId = "";
        try {
            AdHelper.initSdk(activity);
            AdHelper.showRewardVideo(activity);
        } finally {
            // Put back in finally because AdConfig is static and GameHost.reset leaves it alone;
            // an empty id left behind would make every later load fail.
            AdConfig.rewardId = rewardId;
        }
        assertEquals(Arrays.asList("failed"), results);
    }
}

/*
 * Checks the banner through AdHelper: loadBanner alone adds nothing to the activity's content,
 * showBanner adds one view at the bottom, hideBanner removes it, and a later show brings a new
 * view, not the old one. It also checks a show with no earlier load and a reward video loaded
 * together with a banner. Each test starts from GameHost.reset, a new server and activity, and
 * initSdk.
 */
package com.app.sdk.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.sdk.AdConfig;
import com.app.sdk.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class BannerTest {
    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GameHost.reset();
        server = GameHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper.initSdk(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The banner view, after checking that it is the content's only child, full width, at the bottom,
     * and rendered as wide as the screen.
     */
    private View shownBanner() {
        // Exactly one child, so a shown banner never sits next to one left over from before.
        assertEquals(1, content().getChildCount());
        View banner = content().getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // TTNativeExpressAd.render sets the minimum width to the accepted width times the density,
        // so this holds only if the slot asked for the screen width in dp: 1080 px at density 3
        // gives 360 dp, and 360 × 3 gives 1080 px again.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getMinimumWidth());
        return banner;
    }

    @Test
    public void bannerShowsAtBottomHidesAndShowsTheNext() {
        AdHelper.loadBanner(activity, 150f);
        assertEquals(0, content().getChildCount());
        AdHelper.showBanner(activity, 150f);
        View first = shownBanner();

        AdHelper.hideBanner(activity, 150f);
        assertEquals(0, content().getChildCount());

        AdHelper.showBanner(activity, 150f);
        // The next show after a hide must bring a new view, not add the hidden one back.
        assertNotSame(first, shownBanner());
    }

    @Test
    public void beforeAnyLoadHideChangesNothingAndShowLoadsAndShows() {
        // Hide with nothing loaded must not fail and leaves the content empty.
        AdHelper.hideBanner(activity, 150f);
        assertEquals(0, content().getChildCount());
        AdHelper.showBanner(activity, 150f);
        shownBanner();
    }

    @Test
    public void rewardVideoAndBannerLoadTogether() throws Exception {
        final List<String> results = new ArrayList<>();
        AdConfig.rewardCallback = new AdConfig.RewardCallback() {
            @Override
            public void onResult(String result) {
                results.add(result);
            }
        };
        // Loads both in one call; the play and the show that follow need no further load.
        AdHelper.showRewardVideoAndBanner(activity, 150f);
        AdHelper.playRewardVideo(activity);
        AdHelper.showBanner(activity, 150f);

        assertEquals(Arrays.asList("success"), results);
        shownBanner();
        // Two requests, one for the video's show and one for its completion, as AdEventTracker
        // sends them.
        for (int i = 0; i < 2; i++) {
            assertNotNull("the video's reports", server.takeRequest(5, TimeUnit.SECONDS));
        }
    }
}

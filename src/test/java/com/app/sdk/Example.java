/*
 * Runs the game's whole ad flow once and prints each step instead of asserting: init, a reward
 * video played before and after a load, a banner's load, show and hide, then the four reports.
 * Every report goes to the local server that GameHost.startServer points PostData at, and the last
 * loop prints whatever reached it. It does not call GameHost.reset, so it expects the static state
 * of a fresh process, as when it is run on its own.
 */
package com.app.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.sdk.ads.AdHelper;

import org.cocos2dx.javascript.sdk.core.PostData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The game's part, and no more: run with mvn -B -q test -Dtest=Example. A MockWebServer stands in
 * for the game's server, Robolectric for the game's Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void game() throws Exception {
        // Sends android.util.Log output to the console, so AdEventTracker's lines appear among the
        // printed steps.
        ShadowLog.stream = System.out;
        // Hides MockWebServer's per-request info logging, so only the printed steps and warnings
        // show.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        MockWebServer server = GameHost.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdConfig.rewardCallback = new AdConfig.RewardCallback() {
            @Override
            public void onResult(String result) {
                System.out.println("reward result: " + result);
            }
        };
        AdHelper.initSdk(activity);
        // Stores the identifiers that every later report carries; with a non-empty imei the
        // reports post imei, as PostDataTest checks.
        PostData.initMonitor("demo", "861234567890123", "oaid-demo", "demo_channel");

        System.out.println("== reward video played before any load");
        // Prints "reward result: failed", since no video has been loaded yet.
        AdHelper.playRewardVideo(activity);
        System.out.println("== reward video loaded, then played");
        // showRewardVideo loads the video, and the play that follows gives "success".
        AdHelper.showRewardVideo(activity);
        AdHelper.playRewardVideo(activity);

        AdHelper.loadBanner(activity, 150f);
        // Loading alone adds no view, so this prints false; the show that follows adds the banner
        // and the hide takes it out again.
        System.out.println("== banner loaded; in the content: " + (content.getChildCount() > 0));
        AdHelper.showBanner(activity, 150f);
        System.out.println("== banner shown; in the content: " + (content.getChildCount() > 0));
        AdHelper.hideBanner(activity, 150f);
        System.out.println("== banner hidden; in the content: " + (content.getChildCount() > 0));

        System.out.println("== reports to the game's server");
        PostData.UserInfo();
        PostData.UserDuration(120);
        PostData.UserVideo();
        PostData.UserPlayVideo();

        RecordedRequest request;
        // Each wait lasts up to two seconds, and the first wait that gets no request ends the
        // loop.
        while ((request = server.takeRequest(2, TimeUnit.SECONDS)) != null) {
            System.out.println("server received: " + request.getMethod() + " " + request.getPath() + " "
                    + request.getBody().readUtf8());
        }
        server.shutdown();
    }
}

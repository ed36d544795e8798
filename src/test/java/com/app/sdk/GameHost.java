/*
 * Two helpers that each test calls in setUp: reset returns the static state of AdHelper, both ad
 * managers, PostData, SDKApi and TTRewardVideoAd to that of a new process, and startServer starts
 * a local server and rewrites PostData's URL fields to point at it. Tests in one JVM share all
 * that state, so without reset one test's init, identifiers or skip flag would carry into the
 * next.
 */
package com.app.sdk;

import com.app.sdk.ads.AdHelper;
import com.app.sdk.ads.BannerAdManager;
import com.app.sdk.ads.RewardVideoManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.SDKApi;
import org.cocos2dx.javascript.sdk.core.PostData;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test helper for the game's part: the game's server stood in by a MockWebServer, and the static
 * state that a fresh game process starts with.
 */
public class GameHost {

    /**
     * Starts a server answering every request with 200 and points PostData's URLs at it, keeping
     * their paths.
     */
    public static MockWebServer startServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // MockResponse's default code is 200, so every request gets 200 with body "ok";
                // the tests check only what was sent.
                return new MockResponse().setBody("ok");
            }
        });
        server.start();
        for (String name : new String[]{"ksUrl", "ttUrl", "ServerUrl"}) {
            Field field = PostData.class.getDeclaredField(name);
            field.setAccessible(true);
            String url = (String) field.get(null);
            field.set(null, server.url("/") + url.substring(url.indexOf('/', "https://".length()) + 1));
        }
        return server;
    }

    /**
     * After this, getAdManager fails again until initSdk runs, as RewardVideoTest checks; imei and
     * oaid go back to empty strings, not null.
     */
    public static void reset() throws Exception {
        setStatic(AdHelper.class, "sdkReady", false);
        setStatic(RewardVideoManager.class, "instance", null);
        setStatic(BannerAdManager.class, "instance", null);
        PostData.imei = "";
        PostData.oaid = "";
        PostData.game = null;
        PostData.channel = null;
        SDKApi.isKS = false;
        TTRewardVideoAd.userSkips = false;
    }

    /**
     * Writes a private static field by reflection; a renamed field throws NoSuchFieldException,
     * which fails the setUp of every test.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

/*
 * Checks what PostData sends to the game's server. initMonitor posts one identifier to the TT
 * monitor, or to the KS monitor when SDKApi.isKS is set. The four reports post the stored
 * identifier to their own paths, with game, channel and os in the query. imei wins over oaid, oaid
 * is sent when imei is empty or null, and with neither nothing is posted.
 */
package org.cocos2dx.javascript.sdk.core;

import com.app.sdk.GameHost;

import org.cocos2dx.javascript.SDKApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PostDataTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        GameHost.reset();
        server = GameHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Waits up to five seconds for the next request and requires it to be a POST.
     */
    private RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        assertEquals("POST", request.getMethod());
        return request;
    }

    private void assertNoRequest() throws InterruptedException {
        // No request within half a second counts as none sent.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void initMonitorPostsToTtOrKsMonitorOrNothing() throws Exception {
        PostData.initMonitor("g1", "imei1", "oaid1", "ch1");
        RecordedRequest request = take();
        // With imei set, the body holds imei alone and oaid is left out.
        assertEquals("/ocean/engine/check_monitor?os=0&game=g1", request.getPath());
        assertEquals("imei=imei1", request.getBody().readUtf8());

        SDKApi.isKS = true;
        // Empty imei falls back to oaid, here on the KS path.
        PostData.initMonitor("g1", "", "oaid1", "ch1");
        request = take();
        assertEquals("/fast/check_monitor?os=0&game=g1", request.getPath());
        assertEquals("oaid=oaid1", request.getBody().readUtf8());

        // Empty imei and null oaid: nothing is posted.
        PostData.initMonitor("g1", "", null, "ch1");
        assertNoRequest();
    }

    /**
     * Sends the four reports and checks that each one's form body carries the identifier.
     */
    private void assertReportsCarry(String identifier) throws InterruptedException {
        PostData.UserInfo();
        PostData.UserDuration(120);
        PostData.UserVideo();
        PostData.UserPlayVideo();
        Map<String, String> bodies = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            RecordedRequest request = take();
            // Strips the shared query so each body is keyed by path:
            // "/app/user_info?game=g1&channel=ch1&os=0" becomes "/app/user_info".
            bodies.put(request.getPath().replace("?game=g1&channel=ch1&os=0", ""), request.getBody().readUtf8());
        }
        assertEquals(identifier, bodies.get("/app/user_info"));
        // Only the duration report adds a field: UserDuration(120) appends "&duration=120" after
        // the identifier.
        assertEquals(identifier + "&duration=120", bodies.get("/app/user_duration"));
        assertEquals(identifier, bodies.get("/app/user_video"));
        assertEquals(identifier, bodies.get("/app/user_play_video"));
    }

    @Test
    public void reportsPostStoredImeiWithGameAndChannel() throws Exception {
        PostData.initMonitor("g1", "imei1", "oaid1", "ch1");
        // Takes the monitor's request first, so the next four taken are the reports.
        take();
        assertReportsCarry("imei=imei1");
    }

    @Test
    public void reportsSendOaidWithoutImeiAndNothingWithoutEither() throws Exception {
        PostData.initMonitor("g1", "", "oaid1", "ch1");
        take();
        assertReportsCarry("oaid=oaid1");

        // A null imei acts like an empty one: oaid is still sent.
        PostData.imei = null;
        PostData.UserInfo();
        assertEquals("oaid=oaid1", take().getBody().readUtf8());

        PostData.oaid = null;
        PostData.UserInfo();
        assertNoRequest();
    }
}

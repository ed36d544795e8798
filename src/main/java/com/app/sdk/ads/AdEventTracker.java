/*
 * Logs a reward video's show or completion with the event id and label, then has PostData send the
 * matching report; the id and label reach only the log, never the report.
 */
package com.app.sdk.ads;

import android.util.Log;

import org.cocos2dx.javascript.sdk.core.PostData;

/**
 * Hands the reward video's events to the game's server.
 */
public class AdEventTracker {

    public static void reportAdShow(String eventId, String eventLabel) {
        Log.d("AdEventTracker", "ad show:" + eventId + "--label:" + eventLabel);
        PostData.UserVideo();
    }

    public static void reportVideoComplete(String eventId, String eventLabel) {
        Log.d("AdEventTracker", "video complete:" + eventId + "--label:" + eventLabel);
        PostData.UserPlayVideo();
    }
}

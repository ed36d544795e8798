/*
 * Static switch read by PostData.initMonitor; false by default, so the TT monitor is used until
 * the game sets it.
 */
package org.cocos2dx.javascript;

/**
 * Set by the game: true when it runs on the KS channel, so PostData.initMonitor reports to the KS
 * monitor instead of the TT one.
 */
public class SDKApi {
    public static boolean isKS;
}

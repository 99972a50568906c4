/*
 * Stand-in for the Salesforce Marketing Cloud SDK's PushMessageManager (the SDK is not served).
 * The device has no push registration with Marketing Cloud: the enabled flag and the token that
 * the app hands in are kept here, and no message comes from Marketing Cloud.
 */
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageManager {

    private volatile boolean pushEnabled;
    private volatile String pushToken;

    /** Nothing is registered with Marketing Cloud, so no message can come from it. */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return false;
    }

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }
}

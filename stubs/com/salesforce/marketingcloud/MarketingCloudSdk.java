/*
 * Stand-in for the Salesforce Marketing Cloud SDK's MarketingCloudSdk (the SDK is not served).
 * It registers nothing with any server: init keeps the config and reports, on the main thread,
 * the status that a device with no push service gets (usable, with push not available).
 */
package com.salesforce.marketingcloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

public class MarketingCloudSdk {

    private static volatile MarketingCloudSdk instance;

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final RegistrationManager registrationManager = new RegistrationManager();

    private MarketingCloudSdk(MarketingCloudConfig config) {
        this.config = config;
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        synchronized (MarketingCloudSdk.class) {
            if (instance == null) {
                instance = new MarketingCloudSdk(config);
            }
        }
        InitializationStatus status = new InitializationStatus(InitializationStatus.Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.complete(status));
        }
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static MarketingCloudSdk getInstance() {
        return instance;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }
}

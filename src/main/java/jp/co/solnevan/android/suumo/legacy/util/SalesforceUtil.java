/*
 * Sets up the Salesforce Marketing Cloud SDK and links it to the Beacon user id. Init builds the
 * config from string resources and a notification builder, then starts the SDK with a listener.
 * When the SDK reports itself usable, the listener sets the contact key from the Beacon UUID. A
 * fixed map also records the numeric id of each notification type.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import android.app.Application;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;

/**
 * Salesforce関連のユーティリティ
 */
public class SalesforceUtil {
    /** 通知タイプ */
    public static final Map notificationTypes;

    /**
     * Init is asynchronous; results arrive in SalesforceInitializationListener.complete.
     */
    public static void initMarketingCloud(Application application) {
        MarketingCloudConfig.Builder builder = MarketingCloudConfig.builder();

        builder
                .setApplicationId(application.getString(R.string.salesforce_app_id))
                .setAccessToken(application.getString(R.string.salesforce_access_token))
                .setMarketingCloudServerUrl(application.getString(R.string.salesforce_server_end_point))
                .setMid(application.getString(R.string.salesforce_mid));

        // Push notifications are built from the builder that EmptyNotificationBuilder returns.
        NotificationCustomizationOptions options = NotificationCustomizationOptions.create(new EmptyNotificationBuilder());
        builder.setNotificationCustomizationOptions(options);

        SalesforceInitializationListener initializationListener = new SalesforceInitializationListener();
        // The listener needs the application before init starts, since complete() passes it on.
        initializationListener.application = application;

        // 初期化
        MarketingCloudSdk.init(application, builder.build(application), initializationListener);
    }

    /**
     * Returns three states: null when the SDK is not ready or has no instance, otherwise the
     * push-enabled flag.
     */
    public static Boolean isPushEnabled2() {
        if (!MarketingCloudSdk.isReady()) {
            return null;
        }
        MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();
        return sdk != null ? sdk.getPushMessageManager().isPushEnabled() : null;
    }

    public static void setContactKeyFromBeacon(Context application) {
        // ContactKeyにBeaconのUuidを設定
        if (MarketingCloudSdk.isReady()) {
            // With no Beacon user data the value falls back to a single space, which trims to
            // empty and skips registration.
            String beaconUuid = BeaconManagerX.getUserData(application) == null ? " " : BeaconManagerX.getUserData(application).beaconUserUuid;
            if (!TextUtils.isEmpty(beaconUuid.trim())) {
                MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();

                if (sdk != null) {
                    // The contact key and the "WakuA" attribute both get the same UUID in one
                    // committed edit.
                    sdk.getRegistrationManager().edit()
                            .setContactKey(beaconUuid)
                            .setAttribute("WakuA", beaconUuid)
                            .commit();
                    "setContactKey : ".concat(beaconUuid);
                }
            }
        }
    }

    /** Salesforceの初期化処理Listener */
    public static class SalesforceInitializationListener implements MarketingCloudSdk.InitializationListener {
        public Application application;

        @Override public void complete(InitializationStatus status) {
            // Salesforce(MarketingCloud)初期化完了時のコールバック
            // 利用できるかどうかの確認をする
            Objects.toString(status.status());

            // Registration runs only when the SDK reports itself usable.
            if (!status.isUsable()) {
                return;
            }
            // Salesforce(MarketingCloud)初期化完了した後に、ContactKeyに、Beaconで発行しているUuidを設定
            SalesforceUtil.setContactKeyFromBeacon(application);
        }
    }

    static {
        // "recommend" maps to 2 and "incomplete" to 3; the map is wrapped read-only, so callers
        // cannot change it.
        Map<String, Long> map = new HashMap<>();
        map.put("recommend", 2L);
        map.put("incomplete", 3L);
        notificationTypes = Collections.unmodifiableMap(map);
    }

    public static class EmptyNotificationBuilder implements NotificationManager.NotificationBuilder {
        @Override
        public NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage) {
            // The builder has only the context and this channel id set.
            return new NotificationCompat.Builder(context, "jp.co.solnevan.android.suumo.recommend");
        }
    }
}

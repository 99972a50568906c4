/*
 * Stand-in for the Salesforce Marketing Cloud SDK's NotificationManager (the SDK is not served):
 * only the builder interface that the app implements.
 */
package com.salesforce.marketingcloud.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationManager {

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }
}

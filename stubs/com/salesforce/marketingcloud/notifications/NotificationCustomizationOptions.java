/*
 * Stand-in for the Salesforce Marketing Cloud SDK's NotificationCustomizationOptions (the SDK is
 * not served): holds the app's notification builder.
 */
package com.salesforce.marketingcloud.notifications;

public class NotificationCustomizationOptions {

    final NotificationManager.NotificationBuilder notificationBuilder;

    private NotificationCustomizationOptions(NotificationManager.NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    public static NotificationCustomizationOptions create(NotificationManager.NotificationBuilder notificationBuilder) {
        return new NotificationCustomizationOptions(notificationBuilder);
    }
}

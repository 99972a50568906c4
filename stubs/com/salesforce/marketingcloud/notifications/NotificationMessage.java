/*
 * Stand-in for the Salesforce Marketing Cloud SDK's NotificationMessage (the SDK is not served):
 * a received message; none arrives here, since nothing is registered.
 */
package com.salesforce.marketingcloud.notifications;

public class NotificationMessage {
}

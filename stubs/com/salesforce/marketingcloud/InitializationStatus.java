/*
 * Stand-in for the Salesforce Marketing Cloud SDK's InitializationStatus (the SDK is not served).
 */
package com.salesforce.marketingcloud;

public class InitializationStatus {

    public enum Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }

    private final Status status;

    InitializationStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    public boolean isUsable() {
        return status != Status.FAILED;
    }
}

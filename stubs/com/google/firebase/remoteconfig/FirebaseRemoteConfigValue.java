/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (the library is not served):
 * one config value, as the string that the defaults give.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}

/*
 * Stand-in for the Salesforce Marketing Cloud SDK's RegistrationManager (the SDK is not served):
 * the contact key and attributes that an edit commits are kept in memory and sent nowhere.
 */
package com.salesforce.marketingcloud.registration;

import java.util.HashMap;
import java.util.Map;

public class RegistrationManager {

    private String contactKey;
    private final Map<String, String> attributes = new HashMap<>();

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private String newContactKey;
        private final Map<String, String> newAttributes = new HashMap<>();

        public Editor setContactKey(String contactKey) {
            this.newContactKey = contactKey;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
                attributes.putAll(newAttributes);
            }
            return true;
        }
    }
}

/*
 * Declares two constants that each override the abstract getValue to return a fixed lowercase
 * string, "notification" or "message", separate from name().
 */
package com.evbetor.app.UPush.tester;

public enum AndroidNotification$DisplayType {
    NOTIFICATION {
        public String getValue() {
            return "notification";
        }
    },
    MESSAGE {
        public String getValue() {
            return "message";
        }
    };

    private AndroidNotification$DisplayType() {
    }

    /**
     * Every constant has to supply this method, because the enum declares it abstract.
     */
    public abstract String getValue();
}

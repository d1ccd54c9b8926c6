/*
 * Keeps one bus instance, created with Otto's main-thread enforcer when the class loads. client()
 * always returns that same instance, and the private constructor prevents instantiation.
 */
package app.common.core.event.bus;

import com.squareup.otto.ThreadEnforcer;

import app.api.ApiClient;

/**
 * Holds the app-wide Otto event bus (search keyword and history events).
 */
public final class Backend {

    private static final ApiClient BUS = new ApiClient(ThreadEnforcer.MAIN);

    private Backend() {
    }

    public static ApiClient client() {
        return BUS;
    }
}

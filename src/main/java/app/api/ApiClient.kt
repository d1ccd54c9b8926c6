package app.api

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The app-wide Otto event bus handed out by app.client.ApiClientHolder (search keyword events).
 */
class ApiClient(enforcer: ThreadEnforcer) : Bus(enforcer)

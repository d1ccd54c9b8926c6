/*
 * Lazily builds one shared ApiClient against ServerHosts.BASE_URL with the system DNS resolver,
 * then returns that same instance on every later call.
 */
package app.client;

import com.elritix.common.network.ApiClient;
import app.config.ServerHosts;
import okhttp3.Dns;

/**
 * Application singleton ApiClient holder.
 */
@Deprecated
public class ApiClientHolder {

    public static ApiClient apiClient;

    @Deprecated
    public static ApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new ApiClient(ServerHosts.BASE_URL, Dns.SYSTEM);
        }
        return apiClient;
    }
}

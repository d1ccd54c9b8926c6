package app.config;

import java.net.URI;

public class ServerHosts {
    /**
     * System property that names the backend base URL; the launcher and the tests set it to the
     * backend stand-in.
     */
    public static final String BASE_URL_PROPERTY = "app.api.url";
    /** Base URL used when the property is not set: the backend stand-in on this machine. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /** The one base URL setting (always ends with '/'); every other address below derives from it. */
    public static final String BASE_URL;
    /** Host part of BASE_URL (no scheme, no port). */
    public static final String API_HOST;
    /** H5 pages are served by the same backend under BASE_URL. */
    public static final String H5_BASE_URL;
    public static final String H5_BASE_URL_CDN;
    public static final String H5_BASE_HOST;

    public static final String apiHost;
    public static final String apiUrl;
    public static final String statsUrl;
    public static final String resourceUrl;

    static {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            base = DEFAULT_BASE_URL;
        }
        base = base.trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        BASE_URL = base;
        String host = URI.create(base).getHost();
        API_HOST = host == null ? "" : host;
        H5_BASE_URL = BASE_URL + "h5/";
        H5_BASE_URL_CDN = BASE_URL + "h5cdn/";
        H5_BASE_HOST = API_HOST;

        // apiHost has no scheme; the URL constants include the scheme and end with '/'.
        apiHost = API_HOST;
        resourceUrl = BASE_URL;
        apiUrl = BASE_URL;
        statsUrl = BASE_URL;
    }
}

package app.config;

public class ServerHosts {
    public static final String apiHost;
    public static final String apiUrl;
    public static final String statsUrl;
    public static final String resourceUrl;

    static {
        // apiHost has no scheme; the URL constants include https.
        apiHost = "api.reader.example";
        resourceUrl = "https://res.reader.example";
        apiUrl = "https://api.reader.example";
        statsUrl = "https://api.reader.example";
    }
}

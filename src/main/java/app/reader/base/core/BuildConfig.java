package app.reader.base.core;

/** Build constants of the payment core: the pay channels this build offers. */
public final class BuildConfig {
    /** Channel keys known to PaymentHandlerRegistry; this is the Google Play build. */
    public static final String[] PLATFORMS = {"googleplay"};

    private BuildConfig() {
    }
}

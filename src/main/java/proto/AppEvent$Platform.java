package proto;

import com.google.protobuf.Internal;

public enum AppEvent$Platform
        implements Internal.EnumLite {
    /**
     * <code>P_NONE = 0;</code>
     */
    P_NONE(0),
    /**
     * <code>IOS = 1;</code>
     */
    IOS(1),
    /**
     * <code>ANDROID = 2;</code>
     */
    ANDROID(2),
    /**
     * <code>WEB = 3;</code>
     */
    WEB(3),
    /**
     * <code>H5 = 4;</code>
     */
    H5(4),
    /**
     * The -1 here is never matched by forNumber, so forNumber(-1) returns null, not this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>P_NONE = 0;</code>
     */
    public static final int P_NONE_VALUE = 0;
    /**
     * <code>IOS = 1;</code>
     */
    public static final int IOS_VALUE = 1;
    /**
     * <code>ANDROID = 2;</code>
     */
    public static final int ANDROID_VALUE = 2;
    /**
     * <code>WEB = 3;</code>
     */
    public static final int WEB_VALUE = 3;
    /**
     * <code>H5 = 4;</code>
     */
    public static final int H5_VALUE = 4;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no number to send, so this throws for it; passing UNRECOGNIZED to
        // BaseInfo's setPlatform fails here.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AppEvent$Platform valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static AppEvent$Platform forNumber(int value) {
        switch (value) {
            case 0:
                return P_NONE;
            case 1:
                return IOS;
            case 2:
                return ANDROID;
            case 3:
                return WEB;
            case 4:
                return H5;
            default:
                // Any number outside 0 to 4 gives null, for example 5 or -1. BaseInfo's
                // getPlatform turns that null into UNRECOGNIZED, while getPlatformValue keeps the
                // raw number.
                return null;
        }
    }

    public static Internal.EnumLiteMap<AppEvent$Platform>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            AppEvent$Platform> internalValueMap =
            new Internal.EnumLiteMap<AppEvent$Platform>() {
                @Override
                public AppEvent$Platform findValueByNumber(int number) {
                    return AppEvent$Platform.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return PlatformVerifier.verifier;
    }

    public static final class PlatformVerifier implements
            Internal.EnumVerifier {
        public static final Internal.EnumVerifier verifier = new PlatformVerifier();

        @Override
        public boolean isInRange(int number) {
            // Only 0 to 4 count as in range, because this relies on forNumber returning null for
            // every other number.
            return AppEvent$Platform.forNumber(number) != null;
        }
    }

    private final int value;

    private AppEvent$Platform(int value) {
        this.value = value;
    }
}

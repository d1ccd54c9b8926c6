package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AppEvent$BaseInfo extends
        GeneratedMessageLite<AppEvent$BaseInfo, AppEvent$BaseInfo.BaseInfoBuilder> implements
        MessageLiteOrBuilder {
    private AppEvent$BaseInfo() {
        appName_ = "";
        uuid_ = "";
        fc_ = "";
    }

    public static final int APP_NAME_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int PLATFORM_FIELD_NUMBER = 3;
    public static final int UUID_FIELD_NUMBER = 4;
    public static final int FC_FIELD_NUMBER = 5;
    private static final AppEvent$BaseInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppEvent$BaseInfo> PARSER;
    private String appName_;
    private int timestamp_;
    private int platform_;
    private String uuid_;
    private String fc_;

    private void clearAppName() {
        appName_ = getDefaultInstance().getAppName();
    }

    //给appName_赋值
    private void setAppName(String value) {
        Objects.requireNonNull(value);
        appName_ = value;
    }

    private void clearTimestamp() {
        timestamp_ = 0;
    }

    //给timestamp_赋值
    private void setTimestamp(int value) {
        timestamp_ = value;
    }


    private void clearPlatform() {
        platform_ = 0;
    }

    //给platform_赋值
    private void setPlatform(AppEvent$Platform value) {
        Objects.requireNonNull(value);
        platform_ = value.getNumber();
    }

    private void clearUuid() {
        uuid_ = getDefaultInstance().getUuid();
    }

    //给uuid_赋值
    private void setUuid(String value) {
        Objects.requireNonNull(value);
        uuid_ = value;

    }

    private void clearFc() {
        fc_ = getDefaultInstance().getFc();
    }

    //给fc_赋值
    private void setFc(String value) {
        Objects.requireNonNull(value);
        fc_ = value;

    }

    public static AppEvent$BaseInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppEvent$BaseInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getAppName() {
        return appName_;
    }

    public ByteString getAppNameBytes() {
        return ByteString.copyFromUtf8(appName_);
    }

    //给appName_赋值
    private void setAppNameBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        appName_ = value.toStringUtf8();
    }

    public int getTimestamp() {
        return timestamp_;
    }

    public AppEvent$Platform getPlatform() {
        AppEvent$Platform result = AppEvent$Platform.forNumber(platform_);
        return result == null ? AppEvent$Platform.UNRECOGNIZED : result;
    }

    public int getPlatformValue() {
        return platform_;
    }

    //给platform_赋值
    private void setPlatformValue(int value) {
        platform_ = value;
    }

    public String getUuid() {
        return uuid_;
    }

    public ByteString getUuidBytes() {
        return ByteString.copyFromUtf8(uuid_);
    }

    //给uuid_赋值
    private void setUuidBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        uuid_ = value.toStringUtf8();
    }

    public String getFc() {
        return fc_;
    }

    public ByteString getFcBytes() {
        return ByteString.copyFromUtf8(fc_);
    }

    //给fc_赋值
    private void setFcBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        fc_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg0, Object arg1, Object arg2) {
        switch (arg0) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppEvent$BaseInfo();
            }
            case NEW_BUILDER: {
                return new AppEvent$BaseInfo.BaseInfoBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "appName_",
                        "timestamp_",
                        "platform_",
                        "uuid_",
                        "fc_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004"
                                + "\u0003\f\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AppEvent$BaseInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppEvent$BaseInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent$BaseInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static BaseInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static BaseInfoBuilder newBuilder(AppEvent$BaseInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppEvent$BaseInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$BaseInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$BaseInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$BaseInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$BaseInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$BaseInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$BaseInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$BaseInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$BaseInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$BaseInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$BaseInfo parseFrom(ByteBuffer Buffer)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
    }

    public static AppEvent$BaseInfo parseFrom(
            ByteBuffer Buffer,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, Buffer, extensionRegistry);
    }

    static {
        DEFAULT_INSTANCE = new AppEvent$BaseInfo();
        GeneratedMessageLite.registerDefaultInstance(AppEvent$BaseInfo.class, DEFAULT_INSTANCE);
    }

    public static final class BaseInfoBuilder
            extends
            GeneratedMessageLite.Builder<
                    AppEvent$BaseInfo, BaseInfoBuilder>
            implements
            MessageLiteOrBuilder {
        public BaseInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public BaseInfoBuilder setPlatform2(AppEvent$Platform value) {
            copyOnWrite();
            ((AppEvent$BaseInfo) instance).setPlatform(value);
            return this;
        }

        public BaseInfoBuilder setUuid2(String value) {
            copyOnWrite();
            ((AppEvent$BaseInfo) instance).setUuid(value);
            return this;
        }

        public BaseInfoBuilder setAppName2(String value) {
            copyOnWrite();
            ((AppEvent$BaseInfo) instance).setAppName(value);
            return this;
        }

        public BaseInfoBuilder setFc2(String value) {
            copyOnWrite();
            ((AppEvent$BaseInfo) instance).setFc(value);
            return this;
        }

    }
}

package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class AppEvent {
    private AppEvent() {}

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

    public enum Platform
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
        public static AppEvent.Platform valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static AppEvent.Platform forNumber(int value) {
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

        public static Internal.EnumLiteMap<AppEvent.Platform>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                AppEvent.Platform> internalValueMap =
                new Internal.EnumLiteMap<AppEvent.Platform>() {
                    @Override
                    public AppEvent.Platform findValueByNumber(int number) {
                        return AppEvent.Platform.forNumber(number);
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
                return AppEvent.Platform.forNumber(number) != null;
            }
        }

        private final int value;

        private Platform(int value) {
            this.value = value;
        }
    }

    public static final class Params extends
            GeneratedMessageLite<AppEvent.Params, AppEvent.Params.ParamsBuilder> implements
            AppEventProto.ParamsOrBuilder {
        private Params() {
            key_ = "";
            value_ = "";
        }

        public static final int KEY_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        private static final AppEvent.Params DEFAULT_INSTANCE;
        private static volatile Parser<AppEvent.Params> PARSER;
        private String key_;
        private String value_;

        private void clearKey() {
            key_ = getDefaultInstance().getKey();
        }

        //给key_赋值
        private void setKey(String value) {
            Objects.requireNonNull(value);
            key_ = value;
        }

        private void clearValue() {
            value_ = getDefaultInstance().getValue();
        }

        //给value_赋值
        private void setValue(String value) {
            Objects.requireNonNull(value);
            value_ = value;

        }

        public static AppEvent.Params getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppEvent.Params> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public String getKey() {
            return key_;
        }

        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }

        //给key_赋值
        private void setKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            key_ = value.toStringUtf8();
        }

        public String getValue() {
            return value_;
        }

        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        //给value_赋值
        private void setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            value_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke arg0, Object arg1, Object arg2) {
            switch (arg0) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppEvent.Params();
                }
                case NEW_BUILDER: {
                    return new ParamsBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "key_",
                            "value_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AppEvent.Params> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppEvent.Params.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent.Params>(DEFAULT_INSTANCE);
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

        public static ParamsBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static ParamsBuilder newBuilder(AppEvent.Params prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AppEvent.Params parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.Params parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.Params parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.Params parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.Params parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.Params parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.Params parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.Params parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.Params parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.Params parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.Params parseFrom(ByteBuffer Buffer)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
        }

        public static AppEvent.Params parseFrom(
                ByteBuffer Buffer,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, Buffer, extensionRegistry);
        }

        static {
            DEFAULT_INSTANCE = new AppEvent.Params();
            GeneratedMessageLite.registerDefaultInstance(AppEvent.Params.class, DEFAULT_INSTANCE);
        }

        public static final class ParamsBuilder
                extends
                GeneratedMessageLite.Builder<AppEvent.Params, ParamsBuilder>
                implements
                AppEventProto.ParamsOrBuilder {
            public ParamsBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public ParamsBuilder setKey2(String value) {
                copyOnWrite();
                ((AppEvent.Params) instance).setKey(value);
                return this;
            }

            public ParamsBuilder setValue2(String value) {
                copyOnWrite();
                ((AppEvent.Params) instance).setValue(value);
                return this;
            }

        }
    }

    public static final class BusinessInfo extends
            GeneratedMessageLite<AppEvent.BusinessInfo, AppEvent.BusinessInfo.BusinessInfoBuilder> implements
            AppEventProto.BusinessInfoOrBuilder {
        private BusinessInfo() {
            event_ = "";
            params_ = emptyProtobufList();
        }

        public static final int USER_ID_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int EVENT_FIELD_NUMBER = 3;
        public static final int PARAMS_FIELD_NUMBER = 4;
        private static final AppEvent.BusinessInfo DEFAULT_INSTANCE;
        private static volatile Parser<AppEvent.BusinessInfo> PARSER;
        private int userId_;
        private int timestamp_;
        private String event_;
        private Internal.ProtobufList<AppEvent.Params> params_;

        private void clearUserId() {
            userId_ = 0;
        }

        //给userId_赋值
        private void setUserId(int value) {
            userId_ = value;
        }

        private void clearTimestamp() {
            timestamp_ = 0;
        }

        //给timestamp_赋值
        private void setTimestamp(int value) {
            timestamp_ = value;
        }


        private void clearEvent() {
            event_ = getDefaultInstance().getEvent();
        }

        //给event_赋值
        private void setEvent(String value) {
            Objects.requireNonNull(value);
            event_ = value;
        }

        private void clearParams() {
            params_ = emptyProtobufList();
        }

        private void ensureParamsIsMutable() {
            Internal.ProtobufList<AppEvent.Params> tmp = params_;
            if (!tmp.isModifiable()) {
                params_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setParams(
                int index, AppEvent.Params value) {
            Objects.requireNonNull(value);
            ensureParamsIsMutable();
            params_.set(index, value);
        }

        private void setParams(
                int index, AppEvent.Params.ParamsBuilder builderForValue) {
            ensureParamsIsMutable();
            params_.set(index, builderForValue.build());
        }

        private void addParams(AppEvent.Params value) {
            Objects.requireNonNull(value);
            ensureParamsIsMutable();
            params_.add(value);
        }

        private void addParams(
                int index, AppEvent.Params value) {
            Objects.requireNonNull(value);
            ensureParamsIsMutable();
            params_.add(index, value);
        }

        private void addParams(
                AppEvent.Params.ParamsBuilder builderForValue) {

            ensureParamsIsMutable();
            params_.add(builderForValue.build());
        }

        private void addParams(
                int index, AppEvent.Params.ParamsBuilder builderForValue) {
            ensureParamsIsMutable();
            params_.add(index, builderForValue.build());
        }

        private void addAllParams(
                Iterable<? extends AppEvent.Params> values) {
            ensureParamsIsMutable();
            AbstractMessageLite.addAll(values, params_);
        }

        private void removeParams(int index) {
            ensureParamsIsMutable();
            params_.remove(index);
        }

        public static AppEvent.BusinessInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppEvent.BusinessInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public int getUserId() {
            return userId_;
        }

        public int getTimestamp() {
            return timestamp_;
        }

        public String getEvent() {
            return event_;
        }

        public ByteString getEventBytes() {
            return ByteString.copyFromUtf8(event_);
        }

        //给event_赋值
        private void setEventBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            event_ = value.toStringUtf8();
        }

        public List<AppEvent.Params> getParamsList() {
            return params_;
        }

        public List<? extends AppEventProto.ParamsOrBuilder>
        getParamsOrBuilderList() {
            return params_;
        }

        public int getParamsCount() {
            return params_.size();
        }

        public AppEvent.Params getParams(int index) {
            return params_.get(index);
        }

        public AppEventProto.ParamsOrBuilder getParamsOrBuilder(
                int index) {
            return params_.get(index);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg0, Object arg1, Object arg2) {
            switch (arg0) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppEvent.BusinessInfo();
                }
                case NEW_BUILDER: {
                    return new AppEvent.BusinessInfo.BusinessInfoBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "userId_",
                            "timestamp_",
                            "event_",
                            "params_",
                            AppEvent.Params.class,
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0004\u0002\u0004"
                                    + "\u0003\u0208\u0004\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AppEvent.BusinessInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppEvent.BusinessInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent.BusinessInfo>(DEFAULT_INSTANCE);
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

        public static BusinessInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static BusinessInfoBuilder newBuilder(AppEvent.BusinessInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AppEvent.BusinessInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.BusinessInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.BusinessInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.BusinessInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.BusinessInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.BusinessInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.BusinessInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.BusinessInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.BusinessInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.BusinessInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.BusinessInfo parseFrom(ByteBuffer Buffer)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
        }

        public static AppEvent.BusinessInfo parseFrom(
                ByteBuffer Buffer,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, Buffer, extensionRegistry);
        }

        static {
            DEFAULT_INSTANCE = new AppEvent.BusinessInfo();
            GeneratedMessageLite.registerDefaultInstance(AppEvent.BusinessInfo.class, DEFAULT_INSTANCE);
        }

        public static final class BusinessInfoBuilder
                extends
                GeneratedMessageLite.Builder<AppEvent.BusinessInfo, BusinessInfoBuilder>
                implements
                AppEventProto.BusinessInfoOrBuilder {
            public BusinessInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public BusinessInfoBuilder setUserId2(int value) {
                copyOnWrite();
                ((AppEvent.BusinessInfo) instance).setUserId(value);
                return this;
            }

            public BusinessInfoBuilder setTimestamp2(int value) {
                copyOnWrite();
                ((AppEvent.BusinessInfo) instance).setTimestamp(value);
                return this;
            }

            public BusinessInfoBuilder setEvent2(String value) {
                copyOnWrite();
                ((AppEvent.BusinessInfo) instance).setEvent(value);
                return this;
            }

            public BusinessInfoBuilder addParams2(
                    AppEvent.Params.ParamsBuilder builderForValue) {
                copyOnWrite();
                ((AppEvent.BusinessInfo) instance).addParams(builderForValue);
                return this;
            }


        }
    }

    public static final class BaseInfo extends
            GeneratedMessageLite<AppEvent.BaseInfo, AppEvent.BaseInfo.BaseInfoBuilder> implements
            MessageLiteOrBuilder {
        private BaseInfo() {
            appName_ = "";
            uuid_ = "";
            fc_ = "";
        }

        public static final int APP_NAME_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int PLATFORM_FIELD_NUMBER = 3;
        public static final int UUID_FIELD_NUMBER = 4;
        public static final int FC_FIELD_NUMBER = 5;
        private static final AppEvent.BaseInfo DEFAULT_INSTANCE;
        private static volatile Parser<AppEvent.BaseInfo> PARSER;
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
        private void setPlatform(AppEvent.Platform value) {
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

        public static AppEvent.BaseInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppEvent.BaseInfo> parser() {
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

        public AppEvent.Platform getPlatform() {
            AppEvent.Platform result = AppEvent.Platform.forNumber(platform_);
            return result == null ? AppEvent.Platform.UNRECOGNIZED : result;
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
                    return new AppEvent.BaseInfo();
                }
                case NEW_BUILDER: {
                    return new AppEvent.BaseInfo.BaseInfoBuilder();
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
                    Parser<AppEvent.BaseInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppEvent.BaseInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent.BaseInfo>(DEFAULT_INSTANCE);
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

        public static BaseInfoBuilder newBuilder(AppEvent.BaseInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AppEvent.BaseInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.BaseInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.BaseInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.BaseInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.BaseInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.BaseInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.BaseInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.BaseInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.BaseInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.BaseInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.BaseInfo parseFrom(ByteBuffer Buffer)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
        }

        public static AppEvent.BaseInfo parseFrom(
                ByteBuffer Buffer,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, Buffer, extensionRegistry);
        }

        static {
            DEFAULT_INSTANCE = new AppEvent.BaseInfo();
            GeneratedMessageLite.registerDefaultInstance(AppEvent.BaseInfo.class, DEFAULT_INSTANCE);
        }

        public static final class BaseInfoBuilder
                extends
                GeneratedMessageLite.Builder<
                        AppEvent.BaseInfo, BaseInfoBuilder>
                implements
                MessageLiteOrBuilder {
            public BaseInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public BaseInfoBuilder setPlatform2(AppEvent.Platform value) {
                copyOnWrite();
                ((AppEvent.BaseInfo) instance).setPlatform(value);
                return this;
            }

            public BaseInfoBuilder setUuid2(String value) {
                copyOnWrite();
                ((AppEvent.BaseInfo) instance).setUuid(value);
                return this;
            }

            public BaseInfoBuilder setAppName2(String value) {
                copyOnWrite();
                ((AppEvent.BaseInfo) instance).setAppName(value);
                return this;
            }

            public BaseInfoBuilder setFc2(String value) {
                copyOnWrite();
                ((AppEvent.BaseInfo) instance).setFc(value);
                return this;
            }

        }
    }

    public static final class LogInfo extends
            GeneratedMessageLite<AppEvent.LogInfo, AppEvent.LogInfo.LogInfoBuilder> implements
            MessageLiteOrBuilder {
        private LogInfo() {
            businessInfo_ = emptyProtobufList();
        }

        public static final int BASE_INFO_FIELD_NUMBER = 1;
        public static final int BUSINESS_INFO_FIELD_NUMBER = 2;
        private static final AppEvent.LogInfo DEFAULT_INSTANCE;
        private static volatile Parser<AppEvent.LogInfo> PARSER;
        private AppEvent.BaseInfo baseInfo_;
        private Internal.ProtobufList<AppEvent.BusinessInfo> businessInfo_;


        private void clearBaseInfo() {
            baseInfo_ = null;
        }

        //给baseInfo_赋值
        private void setBaseInfo(AppEvent.BaseInfo value) {
            Objects.requireNonNull(value);
            baseInfo_ = value;
        }

        //给baseInfo_赋值
        private void setBaseInfo(AppEvent.BaseInfo.BaseInfoBuilder builderForValue) {

            baseInfo_ = builderForValue.build();
        }

        //给baseInfo_赋值：已有非默认值时合并，否则直接替换
        private void mergeBaseInfo(AppEvent.BaseInfo value) {
            Objects.requireNonNull(value);
            if (baseInfo_ != null &&
                    baseInfo_ != AppEvent.BaseInfo.getDefaultInstance()) {
                baseInfo_ =
                        AppEvent.BaseInfo.newBuilder(baseInfo_).mergeFrom(value).buildPartial();
            } else {
                baseInfo_ = value;
            }
        }

        private void clearBusinessInfo() {
            businessInfo_ = emptyProtobufList();
        }

        private void ensureBusinessInfoIsMutable() {
            Internal.ProtobufList<AppEvent.BusinessInfo> tmp = businessInfo_;
            if (!tmp.isModifiable()) {
                businessInfo_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setBusinessInfo(
                int index, AppEvent.BusinessInfo value) {
            Objects.requireNonNull(value);
            ensureBusinessInfoIsMutable();
            businessInfo_.set(index, value);
        }

        private void setBusinessInfo(
                int index, AppEvent.BusinessInfo.BusinessInfoBuilder builderForValue) {
            ensureBusinessInfoIsMutable();
            businessInfo_.set(index, builderForValue.build());
        }

        private void addBusinessInfo(AppEvent.BusinessInfo value) {
            Objects.requireNonNull(value);
            ensureBusinessInfoIsMutable();
            businessInfo_.add(value);
        }

        private void addBusinessInfo(
                int index, AppEvent.BusinessInfo value) {
            Objects.requireNonNull(value);
            ensureBusinessInfoIsMutable();
            businessInfo_.add(index, value);
        }

        private void addBusinessInfo(
                AppEvent.BusinessInfo.BusinessInfoBuilder builderForValue) {

            ensureBusinessInfoIsMutable();
            businessInfo_.add(builderForValue.build());
        }

        private void addBusinessInfo(
                int index, AppEvent.BusinessInfo.BusinessInfoBuilder builderForValue) {
            ensureBusinessInfoIsMutable();
            businessInfo_.add(index, builderForValue.build());
        }

        private void addAllBusinessInfo(
                Iterable<? extends AppEvent.BusinessInfo> values) {
            ensureBusinessInfoIsMutable();
            AbstractMessageLite.addAll(values, businessInfo_);
        }

        private void removeBusinessInfo(int index) {
            ensureBusinessInfoIsMutable();
            businessInfo_.remove(index);
        }

        public static AppEvent.LogInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public boolean hasBaseInfo() {
            return baseInfo_ != null;
        }

        public AppEvent.BaseInfo getBaseInfo() {
            return baseInfo_ == null ? AppEvent.BaseInfo.getDefaultInstance() : baseInfo_;
        }

        public static Parser<AppEvent.LogInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public List<AppEvent.BusinessInfo> getBusinessInfoList() {
            return businessInfo_;
        }

        public List<? extends AppEventProto.BusinessInfoOrBuilder>
        getBusinessInfoOrBuilderList() {
            return businessInfo_;
        }

        public int getBusinessInfoCount() {
            return businessInfo_.size();
        }

        public AppEvent.BusinessInfo getBusinessInfo(int index) {
            return businessInfo_.get(index);
        }

        public AppEventProto.BusinessInfoOrBuilder getBusinessInfoOrBuilder(
                int index) {
            return businessInfo_.get(index);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg0, Object arg1, Object arg2) {
            switch (arg0) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppEvent.LogInfo();
                }
                case NEW_BUILDER: {
                    return new LogInfoBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "baseInfo_",
                            "businessInfo_",
                            AppEvent.BusinessInfo.class,
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AppEvent.LogInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppEvent.LogInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent.LogInfo>(DEFAULT_INSTANCE);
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

        public static LogInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static LogInfoBuilder newBuilder(AppEvent.LogInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AppEvent.LogInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.LogInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.LogInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppEvent.LogInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppEvent.LogInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.LogInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.LogInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.LogInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.LogInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEvent.LogInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEvent.LogInfo parseFrom(ByteBuffer Buffer)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
        }

        public static AppEvent.LogInfo parseFrom(
                ByteBuffer Buffer,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, Buffer, extensionRegistry);
        }

        static {
            DEFAULT_INSTANCE = new AppEvent.LogInfo();
            GeneratedMessageLite.registerDefaultInstance(AppEvent.LogInfo.class, DEFAULT_INSTANCE);
        }

        public static final class LogInfoBuilder
                extends
                GeneratedMessageLite.Builder<
                        AppEvent.LogInfo, LogInfoBuilder>
                implements
                MessageLiteOrBuilder {
            public LogInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public LogInfoBuilder setBaseInfo2(AppEvent.BaseInfo value) {
                copyOnWrite();
                ((AppEvent.LogInfo) instance).setBaseInfo(value);
                return this;
            }

            public LogInfoBuilder addAllBusinessInfo2(
                    Iterable<? extends AppEvent.BusinessInfo> values) {
                copyOnWrite();
                ((AppEvent.LogInfo) instance).addAllBusinessInfo(values);
                return this;
            }

        }
    }
}

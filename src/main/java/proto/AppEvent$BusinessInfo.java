package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class AppEvent$BusinessInfo extends
        GeneratedMessageLite<AppEvent$BusinessInfo, AppEvent$BusinessInfo.BusinessInfoBuilder> implements
        AppEventProto.BusinessInfoOrBuilder {
    private AppEvent$BusinessInfo() {
        event_ = "";
        params_ = emptyProtobufList();
    }

    public static final int USER_ID_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int EVENT_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 4;
    private static final AppEvent$BusinessInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppEvent$BusinessInfo> PARSER;
    private int userId_;
    private int timestamp_;
    private String event_;
    private Internal.ProtobufList<AppEvent$Params> params_;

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
        Internal.ProtobufList<AppEvent$Params> tmp = params_;
        if (!tmp.isModifiable()) {
            params_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setParams(
            int index, AppEvent$Params value) {
        Objects.requireNonNull(value);
        ensureParamsIsMutable();
        params_.set(index, value);
    }

    private void setParams(
            int index, AppEvent$Params.ParamsBuilder builderForValue) {
        ensureParamsIsMutable();
        params_.set(index, builderForValue.build());
    }

    private void addParams(AppEvent$Params value) {
        Objects.requireNonNull(value);
        ensureParamsIsMutable();
        params_.add(value);
    }

    private void addParams(
            int index, AppEvent$Params value) {
        Objects.requireNonNull(value);
        ensureParamsIsMutable();
        params_.add(index, value);
    }

    private void addParams(
            AppEvent$Params.ParamsBuilder builderForValue) {

        ensureParamsIsMutable();
        params_.add(builderForValue.build());
    }

    private void addParams(
            int index, AppEvent$Params.ParamsBuilder builderForValue) {
        ensureParamsIsMutable();
        params_.add(index, builderForValue.build());
    }

    private void addAllParams(
            Iterable<? extends AppEvent$Params> values) {
        ensureParamsIsMutable();
        AbstractMessageLite.addAll(values, params_);
    }

    private void removeParams(int index) {
        ensureParamsIsMutable();
        params_.remove(index);
    }

    public static AppEvent$BusinessInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppEvent$BusinessInfo> parser() {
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

    public List<AppEvent$Params> getParamsList() {
        return params_;
    }

    public List<? extends AppEventProto.ParamsOrBuilder>
    getParamsOrBuilderList() {
        return params_;
    }

    public int getParamsCount() {
        return params_.size();
    }

    public AppEvent$Params getParams(int index) {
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
                return new AppEvent$BusinessInfo();
            }
            case NEW_BUILDER: {
                return new AppEvent$BusinessInfo.BusinessInfoBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userId_",
                        "timestamp_",
                        "event_",
                        "params_",
                        AppEvent$Params.class,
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
                Parser<AppEvent$BusinessInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppEvent$BusinessInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent$BusinessInfo>(DEFAULT_INSTANCE);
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

    public static BusinessInfoBuilder newBuilder(AppEvent$BusinessInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppEvent$BusinessInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$BusinessInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$BusinessInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$BusinessInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$BusinessInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$BusinessInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$BusinessInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$BusinessInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$BusinessInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$BusinessInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$BusinessInfo parseFrom(ByteBuffer Buffer)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
    }

    public static AppEvent$BusinessInfo parseFrom(
            ByteBuffer Buffer,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, Buffer, extensionRegistry);
    }

    static {
        DEFAULT_INSTANCE = new AppEvent$BusinessInfo();
        GeneratedMessageLite.registerDefaultInstance(AppEvent$BusinessInfo.class, DEFAULT_INSTANCE);
    }

    public static final class BusinessInfoBuilder
            extends
            GeneratedMessageLite.Builder<AppEvent$BusinessInfo, BusinessInfoBuilder>
            implements
            AppEventProto.BusinessInfoOrBuilder {
        public BusinessInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }


        public BusinessInfoBuilder setUserId2(int value) {
            copyOnWrite();
            ((AppEvent$BusinessInfo) instance).setUserId(value);
            return this;
        }

        public BusinessInfoBuilder setTimestamp2(int value) {
            copyOnWrite();
            ((AppEvent$BusinessInfo) instance).setTimestamp(value);
            return this;
        }

        public BusinessInfoBuilder setEvent2(String value) {
            copyOnWrite();
            ((AppEvent$BusinessInfo) instance).setEvent(value);
            return this;
        }

        public BusinessInfoBuilder addParams2(
                AppEvent$Params.ParamsBuilder builderForValue) {
            copyOnWrite();
            ((AppEvent$BusinessInfo) instance).addParams(builderForValue);
            return this;
        }


    }
}

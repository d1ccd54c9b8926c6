package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AppEvent$Params extends
        GeneratedMessageLite<AppEvent$Params, AppEvent$Params.ParamsBuilder> implements
        AppEventProto.ParamsOrBuilder {
    private AppEvent$Params() {
        key_ = "";
        value_ = "";
    }

    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final AppEvent$Params DEFAULT_INSTANCE;
    private static volatile Parser<AppEvent$Params> PARSER;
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

    public static AppEvent$Params getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppEvent$Params> parser() {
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
                return new AppEvent$Params();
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
                Parser<AppEvent$Params> parser = PARSER;
                if (parser == null) {
                    synchronized (AppEvent$Params.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent$Params>(DEFAULT_INSTANCE);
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

    public static ParamsBuilder newBuilder(AppEvent$Params prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppEvent$Params parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$Params parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$Params parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$Params parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$Params parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$Params parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$Params parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$Params parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$Params parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$Params parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$Params parseFrom(ByteBuffer Buffer)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
    }

    public static AppEvent$Params parseFrom(
            ByteBuffer Buffer,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, Buffer, extensionRegistry);
    }

    static {
        DEFAULT_INSTANCE = new AppEvent$Params();
        GeneratedMessageLite.registerDefaultInstance(AppEvent$Params.class, DEFAULT_INSTANCE);
    }

    public static final class ParamsBuilder
            extends
            GeneratedMessageLite.Builder<AppEvent$Params, ParamsBuilder>
            implements
            AppEventProto.ParamsOrBuilder {
        public ParamsBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ParamsBuilder setKey2(String value) {
            copyOnWrite();
            ((AppEvent$Params) instance).setKey(value);
            return this;
        }

        public ParamsBuilder setValue2(String value) {
            copyOnWrite();
            ((AppEvent$Params) instance).setValue(value);
            return this;
        }

    }
}

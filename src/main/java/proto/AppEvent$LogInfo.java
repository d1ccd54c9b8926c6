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

public final class AppEvent$LogInfo extends
        GeneratedMessageLite<AppEvent$LogInfo, AppEvent$LogInfo.LogInfoBuilder> implements
        MessageLiteOrBuilder {
    private AppEvent$LogInfo() {
        businessInfo_ = emptyProtobufList();
    }

    public static final int BASE_INFO_FIELD_NUMBER = 1;
    public static final int BUSINESS_INFO_FIELD_NUMBER = 2;
    private static final AppEvent$LogInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppEvent$LogInfo> PARSER;
    private AppEvent$BaseInfo baseInfo_;
    private Internal.ProtobufList<AppEvent$BusinessInfo> businessInfo_;


    private void clearBaseInfo() {
        baseInfo_ = null;
    }

    //给baseInfo_赋值
    private void setBaseInfo(AppEvent$BaseInfo value) {
        Objects.requireNonNull(value);
        baseInfo_ = value;
    }

    //给baseInfo_赋值
    private void setBaseInfo(AppEvent$BaseInfo.BaseInfoBuilder builderForValue) {

        baseInfo_ = builderForValue.build();
    }

    //给baseInfo_赋值：已有非默认值时合并，否则直接替换
    private void mergeBaseInfo(AppEvent$BaseInfo value) {
        Objects.requireNonNull(value);
        if (baseInfo_ != null &&
                baseInfo_ != AppEvent$BaseInfo.getDefaultInstance()) {
            baseInfo_ =
                    AppEvent$BaseInfo.newBuilder(baseInfo_).mergeFrom(value).buildPartial();
        } else {
            baseInfo_ = value;
        }
    }

    private void clearBusinessInfo() {
        businessInfo_ = emptyProtobufList();
    }

    private void ensureBusinessInfoIsMutable() {
        Internal.ProtobufList<AppEvent$BusinessInfo> tmp = businessInfo_;
        if (!tmp.isModifiable()) {
            businessInfo_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setBusinessInfo(
            int index, AppEvent$BusinessInfo value) {
        Objects.requireNonNull(value);
        ensureBusinessInfoIsMutable();
        businessInfo_.set(index, value);
    }

    private void setBusinessInfo(
            int index, AppEvent$BusinessInfo.BusinessInfoBuilder builderForValue) {
        ensureBusinessInfoIsMutable();
        businessInfo_.set(index, builderForValue.build());
    }

    private void addBusinessInfo(AppEvent$BusinessInfo value) {
        Objects.requireNonNull(value);
        ensureBusinessInfoIsMutable();
        businessInfo_.add(value);
    }

    private void addBusinessInfo(
            int index, AppEvent$BusinessInfo value) {
        Objects.requireNonNull(value);
        ensureBusinessInfoIsMutable();
        businessInfo_.add(index, value);
    }

    private void addBusinessInfo(
            AppEvent$BusinessInfo.BusinessInfoBuilder builderForValue) {

        ensureBusinessInfoIsMutable();
        businessInfo_.add(builderForValue.build());
    }

    private void addBusinessInfo(
            int index, AppEvent$BusinessInfo.BusinessInfoBuilder builderForValue) {
        ensureBusinessInfoIsMutable();
        businessInfo_.add(index, builderForValue.build());
    }

    private void addAllBusinessInfo(
            Iterable<? extends AppEvent$BusinessInfo> values) {
        ensureBusinessInfoIsMutable();
        AbstractMessageLite.addAll(values, businessInfo_);
    }

    private void removeBusinessInfo(int index) {
        ensureBusinessInfoIsMutable();
        businessInfo_.remove(index);
    }

    public static AppEvent$LogInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasBaseInfo() {
        return baseInfo_ != null;
    }

    public AppEvent$BaseInfo getBaseInfo() {
        return baseInfo_ == null ? AppEvent$BaseInfo.getDefaultInstance() : baseInfo_;
    }

    public static Parser<AppEvent$LogInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public List<AppEvent$BusinessInfo> getBusinessInfoList() {
        return businessInfo_;
    }

    public List<? extends AppEventProto.BusinessInfoOrBuilder>
    getBusinessInfoOrBuilderList() {
        return businessInfo_;
    }

    public int getBusinessInfoCount() {
        return businessInfo_.size();
    }

    public AppEvent$BusinessInfo getBusinessInfo(int index) {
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
                return new AppEvent$LogInfo();
            }
            case NEW_BUILDER: {
                return new LogInfoBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "baseInfo_",
                        "businessInfo_",
                        AppEvent$BusinessInfo.class,
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AppEvent$LogInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppEvent$LogInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<AppEvent$LogInfo>(DEFAULT_INSTANCE);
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

    public static LogInfoBuilder newBuilder(AppEvent$LogInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppEvent$LogInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$LogInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$LogInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent$LogInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent$LogInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$LogInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$LogInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$LogInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$LogInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppEvent$LogInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppEvent$LogInfo parseFrom(ByteBuffer Buffer)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, Buffer);
    }

    public static AppEvent$LogInfo parseFrom(
            ByteBuffer Buffer,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, Buffer, extensionRegistry);
    }

    static {
        DEFAULT_INSTANCE = new AppEvent$LogInfo();
        GeneratedMessageLite.registerDefaultInstance(AppEvent$LogInfo.class, DEFAULT_INSTANCE);
    }

    public static final class LogInfoBuilder
            extends
            GeneratedMessageLite.Builder<
                    AppEvent$LogInfo, LogInfoBuilder>
            implements
            MessageLiteOrBuilder {
        public LogInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public LogInfoBuilder setBaseInfo2(AppEvent$BaseInfo value) {
            copyOnWrite();
            ((AppEvent$LogInfo) instance).setBaseInfo(value);
            return this;
        }

        public LogInfoBuilder addAllBusinessInfo2(
                Iterable<? extends AppEvent$BusinessInfo> values) {
            copyOnWrite();
            ((AppEvent$LogInfo) instance).addAllBusinessInfo(values);
            return this;
        }

    }
}

/*
 * Holds empty marker interfaces that extend MessageLiteOrBuilder and add no members of their own.
 */
package proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class AppEventProto {
    private AppEventProto() {}

    public interface BusinessInfoOrBuilder extends MessageLiteOrBuilder {}

    public interface ParamsOrBuilder extends MessageLiteOrBuilder {}
}

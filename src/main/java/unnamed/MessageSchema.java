/*
 * Contract for the operations one message type needs: creating instances, parsing and merging,
 * serializing and sizing, comparing and hashing, checking initialization and freezing. Some
 * methods take messages as untyped Object values, and others as ProtoMessage.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    int hashCode(ProtoMessage message);

    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    int getSerializedSize(ProtoMessage message);

    boolean isInitialized(Object message);

    void writeTo(Object message, DataSink sink);

    boolean equals(ProtoMessage message, ProtoMessage other);

    void mergeFrom(Object message, Reader reader, ExtensionRegistry extensionRegistry) throws IOException;

    ProtoMessage newInstance();
}

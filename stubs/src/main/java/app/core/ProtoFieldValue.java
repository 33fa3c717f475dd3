/* Stand-in for ML Kit's shaded copy of a @Protobuf value: the field's tag and number encoding (not served). */
package app.core;

public final class ProtoFieldValue {
    public final int tag;
    public final NumberEncoding encoding;

    public ProtoFieldValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}

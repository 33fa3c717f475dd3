/* Stand-in for ML Kit's shaded copy of the @Protobuf field annotation (ML Kit is not served). */
package app.core;

public @interface ProtoField {
}

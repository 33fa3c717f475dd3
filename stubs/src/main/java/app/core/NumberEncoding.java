/* Stand-in for ML Kit's shaded copy of Protobuf.IntEncoding (ML Kit is not served). */
package app.core;

public enum NumberEncoding {
    DEFAULT
}

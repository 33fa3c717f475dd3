/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core.impl;

public interface Config {
    /** A config key. */
    final class Option<T> {
        public final String id;

        private Option(String id) {
            this.id = id;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id);
        }
    }

    <T> T retrieveOption(Option<T> id, T valueIfMissing);
}

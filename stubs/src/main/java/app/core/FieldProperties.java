/* Stand-in for ML Kit's shaded property map of a field descriptor (ML Kit is not served). */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class FieldProperties {
    public static Map<Class<?>, Object> of(Class<?> type, Object value) {
        return Collections.singletonMap(type, value);
    }
}

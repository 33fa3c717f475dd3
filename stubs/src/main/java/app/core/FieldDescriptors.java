/*
 * Stand-in for ML Kit's shaded field-descriptor factory (ML Kit is not served). The field names are stripped,
 * so a descriptor is just its properties.
 */
package app.core;

import java.util.Map;

public final class FieldDescriptors {
    public static Object create(Map<Class<?>, Object> properties) {
        return properties;
    }
}

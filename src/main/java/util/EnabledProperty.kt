package util

import java.lang.reflect.Field

/** A switch sent to Gson as "isEnabled" (the naming of app.camera.PlatformHelper). */
class EnabledProperty(@JvmField var enabled: Boolean) {
    companion object {
        /** The [enabled] field, which Gson writes as "isEnabled". */
        @JvmField val enabledField: Field = EnabledProperty::class.java.getDeclaredField("enabled")
    }
}

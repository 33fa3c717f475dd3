/* Stand-ins for CameraX (a device; not served): capture requests and their options, the called members only. */
package androidx.camera.core.impl

import java.util.concurrent.Executor

open class CameraCaptureCallback

class CaptureConfig(val template: Int, val options: Config?, val callbacks: List<CameraCaptureCallback>) {
    class Builder {
        @JvmField var c = 0
        @JvmField var e = false
        private var options: Config? = null
        private val callbacks = ArrayList<CameraCaptureCallback>()
        /**
         * Replaces earlier options, where CameraX's builder merges each call's options into those
         * it already holds.
         */
        fun addImplementationOptions(config: Config) { options = config }
        fun b(callback: CameraCaptureCallback) { callbacks += callback }
        fun d() = CaptureConfig(c, options, callbacks)
    }
}

open class OptionsBundle(@JvmField val values: MutableMap<Config.Option<*>, Any?> = HashMap()) : Config {
    /**
     * A key stored with a null value yields valueIfMissing here, while CameraX returns the stored
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> retrieveOption(id: Config.Option<T>, valueIfMissing: T): T = (values[id] ?: valueIfMissing) as T

    companion object {
        @JvmStatic fun from(config: OptionsBundle) = OptionsBundle(HashMap(config.values))
    }
}

class MutableOptionsBundle : OptionsBundle() {
    fun insertOption(option: Config.Option<*>, value: Any?) { values[option] = value }

    companion object {
        @JvmStatic fun create() = MutableOptionsBundle()
    }
}

class SessionConfig(private val surfaces: List<DeferrableSurface> = emptyList()) {
    fun b() = surfaces
}

object CameraXExecutors {
    @JvmStatic fun directExecutor() = Executor { it.run() }
}

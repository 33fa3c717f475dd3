/* Stand-in for CameraX camera2's Camera2ImplConfig (not served): capture-request options. */
package androidx.camera.camera2.impl

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.OptionsBundle

class Camera2ImplConfig(config: OptionsBundle) : OptionsBundle(config.values) {
    companion object {
        /**
         * Keeps only the id built from the key, while CameraX also keeps the key itself with the
         * option.
         */
        @JvmStatic fun createCaptureRequestOption(key: CaptureRequest.Key<*>): Config.Option<Any> = Config.Option.create("camera2.captureRequest.option." + key.name, Any::class.java)
    }
}

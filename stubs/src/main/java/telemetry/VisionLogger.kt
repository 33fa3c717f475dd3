/*
 * Stand-ins for vision-common's telemetry logger of the version the app was built with (its internals are not those of
 * the served vision-common): per library one logger ([VisionLoggers.get]) whose events ([LogTask]) are written to
 * android.util.Log.
 */
package telemetry

import android.util.Log
import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

data class LoggingOptions(val name: String, val enableFirelog: Boolean, val firelogEventType: Int)

class VisionLogger(options: LoggingOptions) {
    @JvmField val g = options.name
    @JvmField val i = HashMap<Any, Long>()
    @JvmField val e: Task<String> = Tasks.forResult(LibraryVersion.getInstance().getVersion(g))
}

object VisionLoggers {
    private val loggers = HashMap<LoggingOptions, VisionLogger>()

    @JvmStatic
    fun get(options: LoggingOptions) = loggers.getOrPut(options) { VisionLogger(options) }
}

class LogTask(private val logger: VisionLogger, private val event: LogEvent, private val type: EventType, private val version: String) : Runnable {
    override fun run() {
        val info = event.builder.i!!.info
        Log.i("MlKitLogger", "${logger.g} $version $type ${info.c} ${info.e}x${info.f} rotation ${info.g} bytes ${info.d} ms ${info.a}")
    }
}

enum class EventType { INPUT_IMAGE_CONSTRUCTION }

enum class InputImageFormat { UNKNOWN_FORMAT, NV21, NV16, YV12, YUV_420_888, BITMAP }

enum class InputImageSource { ANDROID_MEDIA_IMAGE }

class InputImageInfo {
    @JvmField var a = 0L
    @JvmField var b: InputImageSource? = null
    @JvmField var c: InputImageFormat? = null
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0
}

class InputImageDetails(val info: InputImageInfo)

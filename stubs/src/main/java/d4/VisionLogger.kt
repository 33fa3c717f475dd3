/*
 * Stand-ins for vision-common's telemetry logger of the version the app was built with (its internals are not those of
 * the served vision-common): per library one logger ([l8_2.C]) whose events ([g8_2]) are written to android.util.Log.
 */
package d4

import android.util.Log
import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

data class d8_2(val name: String, val enableFirelog: Boolean, val firelogEventType: Int)

class i8_2(options: d8_2) {
    @JvmField val g = options.name
    @JvmField val i = HashMap<Any, Long>()
    @JvmField val e: Task<String> = Tasks.forResult(LibraryVersion.getInstance().getVersion(g))
}

object l8_2 {
    private val loggers = HashMap<d8_2, i8_2>()

    @JvmStatic
    fun C(options: d8_2) = loggers.getOrPut(options) { i8_2(options) }
}

class g8_2(private val logger: i8_2, private val event: q8.f_2, private val type: x5_2, private val version: String) : Runnable {
    override fun run() {
        val info = event.builder.i!!.info
        Log.i("MlKitLogger", "${logger.g} $version $type ${info.c} ${info.e}x${info.f} rotation ${info.g} bytes ${info.d} ms ${info.a}")
    }
}

enum class x5_2 { INPUT_IMAGE_CONSTRUCTION }

enum class m5_2 { UNKNOWN_FORMAT, NV21, NV16, YV12, YUV_420_888, BITMAP }

enum class r5_2 { ANDROID_MEDIA_IMAGE }

class q5_2 {
    @JvmField var a = 0L
    @JvmField var b: r5_2? = null
    @JvmField var c: m5_2? = null
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0
}

class s5_2(val info: q5_2)

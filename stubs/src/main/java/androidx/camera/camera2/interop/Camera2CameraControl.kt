/* Stand-in for CameraX camera2 interop's Camera2CameraControl (not served): its executor. */
package androidx.camera.camera2.interop

import java.util.concurrent.Executor

class Camera2CameraControl(@JvmField val d: Executor)

/*
 * Stands in for the fused location provider of play-services-location (not served): the device's last location,
 * a fixed place unless a run sets another.
 */
package location

import android.content.Context
import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

object LastLocation {
    @JvmField var latitude = 40.7484
    @JvmField var longitude = -73.9857

    /** Hands the device's last location to [listener] (as the provider's getLastLocation task does on success). */
    @JvmStatic
    fun get(context: Context, listener: OnSuccessListener<in Location>) =
        listener.onSuccess(Location("fused").also { it.latitude = latitude; it.longitude = longitude })
}

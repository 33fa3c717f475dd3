package app.quanotix

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.repository.model.provider.Location

/** Opens the maps app with directions to [location]. */
fun Fragment.showDirections(location: Location) = startActivity(Intent(Intent.ACTION_VIEW,
    Uri.parse("geo:${location.latitude ?: 0.0},${location.longitude ?: 0.0}?q=" + Uri.encode(location.address.orEmpty()))))

/** Opens the dialer with [phone]. */
fun Fragment.dial(phone: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))))

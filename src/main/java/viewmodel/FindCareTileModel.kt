package viewmodel

import androidx.databinding.ObservableField
import com.garvemex.fismobile.repository.model.provider.Location

/** The find-care tile: the care location nearest the device. */
class FindCareTileModel {
    @JvmField val location = ObservableField<Location>()
}

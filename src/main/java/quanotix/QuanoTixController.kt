/*
 * Mirrors the view model's nearby results into the tile and, on request, feeds the view model the
 * device's last location. It must be built while the fragment has a view, because init observes
 * with the view's lifecycle owner.
 */
package quanotix

import androidx.fragment.app.Fragment
import com.garvemex.fismobile.fragment.care.CareSearchViewModel
import android.location.Location
import app.camera.CallbackDispatcher
import location.LastLocation
import viewmodel.FindCareTileModel

/** Fills the find-care tile's [model] with the location nearest the device; [refresh] loads it when [pending]. */
class QuanoTixController(private val fragment: Fragment, private val viewModel: CareSearchViewModel) {
    val model = FindCareTileModel()
    var pending = false

    init {
        // Only the first nearby result is shown, and an empty list sets null.
        viewModel.nearby.observe(fragment.viewLifecycleOwner, { model.location.set(it.firstOrNull()) })
    }

    fun refresh() {
        // The flag is cleared before the lookup, so further refreshes do nothing until pending is
        // set again.
        if (!pending) return
        pending = false
        LastLocation.get(fragment.requireContext(), CallbackDispatcher(0, { it: Location ->
            viewModel.location = it
            viewModel.loadNearby(true)
        }))
    }
}

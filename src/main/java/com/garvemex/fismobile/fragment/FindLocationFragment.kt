/*
 * A fragment that lists care locations near the device. onViewCreated binds a list adapter with
 * directions and dial actions and routes the close and find-nearby buttons to click listeners. It
 * then observes the search view model's nearby list and passes the host's spinner and error
 * handlers to that observer. LocationPermissions checks both location permissions and, once they
 * are granted, passes the device's last location into the view model.
 */
package com.garvemex.fismobile.fragment

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.CallbackDispatcher
import app.quanotix.LocationsAdapter
import app.quanotix.dial
import app.quanotix.showDirections
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.care.careSearch
import databinding.FragmentFindLocationBinding
import location.LastLocation
import util.requireBaseFragment

/** The care locations near the device, found with its location when the user allows it. */
class FindLocationFragment : Fragment(R.layout.fragment_find_location) {
    /**
     * Lazy, so careSearch() runs on first access, which here happens in onViewCreated.
     */
    val viewModel by lazy { careSearch() }
    @JvmField var binding: FragmentFindLocationBinding? = null
    val locationPermissions = LocationPermissions()

    /**
     * isLocationEnabled needs Android 9 or later, and the !! throws if the system service is
     * missing.
     */
    fun isLocationEnabled() = requireContext().getSystemService(LocationManager::class.java)!!.isLocationEnabled

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentFindLocationBinding.bind(view)
        val adapter = LocationsAdapter(::showDirections, ::dial)
        // requireViewById throws IllegalArgumentException when an id is absent from the layout, so
        // each view looked up here must exist in it.
        view.requireViewById<RecyclerView>(R.id.locations_list).let { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        view.requireViewById<View>(R.id.close_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.FIND_LOCATIONS))
        view.requireViewById<View>(R.id.find_nearby_button).setOnClickListener(ClickRouter(3, this))
        val host = requireBaseFragment()
        viewModel.nearby.observe(viewLifecycleOwner, {
            adapter.locations = it
            // The whole list has just been replaced, so the adapter is told to redraw every row.
            adapter.notifyDataSetChanged()
            view.requireViewById<TextView>(R.id.map_center).run {
                visibility = if (viewModel.showMap.get()) View.VISIBLE else View.GONE
                // With no location yet, both coordinates fall back to 0.0, so the label shows the
                // find_care_near format filled with 0.0 and 0.0.
                text = getString(R.string.find_care_near, viewModel.location?.latitude ?: 0.0, viewModel.location?.longitude ?: 0.0)
            }
        }, host::showSpinner, host::hideSpinner) { host.showError(it) }
    }

    override fun onDestroyView() {
        // Drops the binding together with the view, so the fragment holds no destroyed views.
        binding = null
        super.onDestroyView()
    }

    inner class LocationPermissions {
        /**
         * Both fine and coarse location must be granted; with coarse alone this returns false.
         */
        fun isGranted() = PERMISSIONS.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

        /** The device's last location becomes the centre of the search. */
        fun onGranted() = LastLocation.get(requireContext(), CallbackDispatcher(0, { it: Location -> viewModel.location = it }))
    }

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}

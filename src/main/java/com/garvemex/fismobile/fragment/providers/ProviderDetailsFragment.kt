/*
 * Shows the provider stored in the shared care search state, with a list of its locations whose
 * rows call showDirections and dial. With no provider stored, nothing is bound and no listener is
 * set.
 */
package com.garvemex.fismobile.fragment.providers

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quanotix.LocationsAdapter
import app.quanotix.dial
import app.quanotix.showDirections
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.care.careSearch

/** The chosen provider with its locations, their directions and phone numbers. */
class ProviderDetailsFragment : Fragment(R.layout.fragment_provider_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The early return also skips the home button below, so that button gets no listener.
        val provider = careSearch().provider ?: return
        view.requireViewById<TextView>(R.id.provider_name).text = provider.name
        view.requireViewById<TextView>(R.id.provider_specialty).text = provider.specialty
        view.requireViewById<RecyclerView>(R.id.provider_locations).run {
            layoutManager = LinearLayoutManager(context)
            // The locations are given to the adapter once, when the view is created.
            adapter = LocationsAdapter(::showDirections, ::dial).apply { locations = provider.locations }
        }
        view.requireViewById<View>(R.id.provider_home_button).setOnClickListener(ClickRouter(27, this))
    }
}

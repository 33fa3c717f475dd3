package com.garvemex.fismobile.view.quanoTix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.provider.Location
import quanotix.QuanoTixController

/** The find-care tile: the nearest care location with directions, the way to all locations, and a refresh. */
class QuanoTixMainTileView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var getDirectionsClicked: ((Location) -> Unit)? = null
    var seeAllLocationsClicked: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_quano_tix_main_tile, this)
    }

    fun bind(controller: QuanoTixController) {
        val location = controller.model.location
        location.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                requireViewById<TextView>(R.id.tile_address).text = location.get()?.address
            }
        })
        // DispatchClickListener 14, DependentClickDispatcher 20 and ClickDispatcher's else branch.
        requireViewById<View>(R.id.tile_directions_button).setOnClickListener {
            location.get()?.let { getDirectionsClicked?.invoke(it) }
        }
        requireViewById<View>(R.id.tile_see_all_button).setOnClickListener { seeAllLocationsClicked?.invoke() }
        requireViewById<View>(R.id.tile_refresh_button).setOnClickListener {
            controller.pending = true
            controller.refresh()
        }
    }
}

/*
 * Inflates the tile's layout into itself. bind then connects a QuanoTixController: its model's
 * location drives the address text, and the three buttons get their click dispatchers. bind must
 * come after inflation, because it looks the views up by id.
 */
package com.garvemex.fismobile.view.quanoTix

import account.preferences.DispatchClickListener
import app.profile.dependents.DependentClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import clicks.ClickDispatcher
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
        // The callback fires only on later changes, so the address present at bind time is not
        // written, and each call to bind adds one more callback.
        location.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                requireViewById<TextView>(R.id.tile_address).text = location.get()?.address
            }
        })
        // requireViewById throws when an id is missing from the inflated layout.
        requireViewById<View>(R.id.tile_directions_button).setOnClickListener(DispatchClickListener(14, controller.model, this))
        requireViewById<View>(R.id.tile_see_all_button).setOnClickListener(DependentClickDispatcher(20, this))
        requireViewById<View>(R.id.tile_refresh_button).setOnClickListener(ClickDispatcher(-1, controller))
    }
}

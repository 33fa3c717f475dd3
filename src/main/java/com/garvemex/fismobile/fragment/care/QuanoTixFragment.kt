/*
 * Builds the find care start page. One button is created per care type label: it sets the care
 * type on the search shared by find_care_graph and opens the search form. The insurance view shows
 * the participant's insurance as it loads. The main tile is bound to a QuanoTixController over the
 * same search, and the controller is refreshed right after binding. Because the search belongs to
 * the graph and not to this fragment, the care type set here is the one SearchFormFragment reads.
 */
package com.garvemex.fismobile.fragment.care

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.quanotix.showDirections
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetViewModel
import com.garvemex.fismobile.view.quanoTix.QuanoTixInsurancesView
import com.garvemex.fismobile.view.quanoTix.QuanoTixMainTileView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quanotix.QuanoTixController
import util.navigate

/** The start of find care: the care types to search, the saved insurance plan with the way to the carriers, and the nearest care location. */
class QuanoTixFragment : Fragment(R.layout.fragment_quano_tix) {
    /**
     * The order has to match R.array.find_care_types: the button at index i sets values()[i], and
     * the search form reads its title back by ordinal, so the third label means PROCEDURE.
     */
    enum class CareType { PRIMARY_CARE, SPECIALIST, PROCEDURE, URGENT_CARE }

    /**
     * Lazy, so the graph's back stack entry is looked up on first use and not when the fragment is
     * constructed.
     */
    val viewModel by lazy { careSearch() }
    private val participant: MedicineCabinetViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val types = view.requireViewById<LinearLayout>(R.id.care_types)
        resources.getStringArray(R.array.find_care_types).forEachIndexed { i, label ->
            types.addView(Button(context).apply {
                text = label
                setOnClickListener {
                    // The index comes from the label array, so an array longer than this enum
                    // makes this lookup throw.
                    viewModel.careType.set(CareType.values()[i])
                    navigate(R.id.search_form_fragment)
                }
            })
        }
        view.requireViewById<QuanoTixInsurancesView>(R.id.find_care_insurances).run {
            onSeeInsurancesClicked = { FragmentClickListener(this@QuanoTixFragment, FragmentClickListener.FIND_CARE).onClick(this) }
            // A null result or insurance is passed on as null.
            participant.participantRequest.observe(viewLifecycleOwner, { setInsurance(it?.insurance) })
        }
        // Requested after the observer is attached, so the result reaches the insurance view.
        participant.load()
        val controller = QuanoTixController(this, viewModel)
        view.requireViewById<QuanoTixMainTileView>(R.id.find_care_tile).run {
            // Directions from the tile go to showDirections; the full list of locations opens its
            // own screen.
            getDirectionsClicked = ::showDirections
            seeAllLocationsClicked = { navigate(R.id.find_location_fragment) }
            bind(controller)
        }
        // Set before refresh so the controller's first refresh runs with pending on.
        controller.pending = true
        controller.refresh()
    }
}

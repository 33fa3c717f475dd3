/*
 * Shows one row per location, each with its address, a directions button and a nested list of
 * phone numbers. Clicks on directions or on a phone go to the two callbacks given at construction.
 * Assigning locations does not notify the adapter, so callers must do that themselves.
 */
package app.quanotix

import account.preferences.ItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewQuanoTixLocationsAdapterBinding
import com.garvemex.fismobile.repository.model.provider.Location

class LocationsAdapter(
    private val onDirectionClicked: (Location) -> Unit,
    private val onPhoneClicked: (String) -> Unit
) : RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {
    /**
     * A null list counts as empty and gives zero rows.
     */
    var locations: List<Location>? = null

    override fun getItemCount() = locations?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewQuanoTixLocationsAdapterBinding.inflate(
            inflater,
            parent,
            false
        )
        return LocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val location = locations?.get(position)

        with(holder.binding) {
            address.text = location?.address

            directionsButton.setOnClickListener(
                ItemClickListener(location, onDirectionClicked)
            )

            // Blank numbers are dropped, so a location whose numbers are all blank hides the phone
            // list entirely.
            val phones = (location?.phoneNumbers ?: emptyList())
                .map { it.phone }
                .filter { it.isNotBlank() }

            if (phones.isEmpty()) {
                phonesRw.visibility = View.GONE
            } else {
                phonesRw.visibility = View.VISIBLE
                // A recycled row reuses the nested adapter made on its first bind and only swaps
                // its phones. The cast assumes nothing else ever sets an adapter on phonesRw.
                if (phonesRw.adapter == null) {
                    phonesRw.adapter = PhoneNumbersAdapter(onPhoneClicked).apply {
                        this.phones = phones
                        notifyDataSetChanged()
                    }
                } else {
                    (phonesRw.adapter as PhoneNumbersAdapter).apply {
                        this.phones = phones
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    class LocationViewHolder(
        val binding: ViewQuanoTixLocationsAdapterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewTypeId: Int = 0
        }
    }
}

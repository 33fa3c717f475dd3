package app.camera

import androidx.lifecycle.Observer
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment
import com.garvemex.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment

/** The radius chosen in the picker: 8 sets the medicine cabinet's, any other kind the pharmacy search's, searching again. */
class RadiusObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> (target as MedicineCabinetFragment).viewModel.radius.set(value as String)
            else -> (target as PharmacyNameSearchFragment).run {
                viewModel.radius.set(value as String)
                showRadius()
                viewModel.search()
            }
        }
    }
}

package app.ui.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.profile.EditDependentFragment

/** Takes a picked value to its screen; kind 6: the dependent's state code. */
class ValueObserver(private val kind: Int, private val target: Any) : Observer<Pair<String, String>> {
    override fun onChanged(value: Pair<String, String>) {
        if (kind == 6) (target as EditDependentFragment).run {
            viewModel.details.state = value.first
            view?.findViewById<TextView>(R.id.state)?.text = value.first
        }
    }
}

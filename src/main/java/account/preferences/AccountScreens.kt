package account.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import databinding.FragmentTrackerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The account's contributions screen: make a contribution or add the account to contribute from. */
class ScrollingFragment : AccountPageFragment() {
    /** Set once the screen was scrolled to the bottom and that was logged. */
    @JvmField var k0 = false

    companion object {
        const val INIT_MARKER = 0
        const val m0 = 0
    }
}

/** The rewards tracker: its entries with details that expand, and the link to the rewards site. */
class TrackerFragment : Fragment(R.layout.fragment_tracker) {
    var binding: FragmentTrackerBinding? = null

    /** Set once the screen was scrolled to the bottom and that was logged. */
    @JvmField var l0 = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTrackerBinding(view)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** The tracker's entries: a click on one goes to [intervalTrackerListener]. */
    class TrackerHost {
        @JvmField var intervalTrackerListener: IntervalTrackerCallback? = null
    }

    companion object {
        const val v0_3 = 0
    }
}

/** A screen that logs once when it is scrolled to the bottom. */
class ScrollTrackingFragment : Fragment() {
    @JvmField var m0 = false

    companion object {
        const val n0 = 0
    }
}

/** The account's settings: saving updates the account through [viewModel]. */
class AccountSettingsFragment : AccountPageFragment() {
    val viewModel: AccountViewModel by viewModel { parametersOf(account) }
}

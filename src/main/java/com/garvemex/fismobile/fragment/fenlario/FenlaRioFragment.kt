/*
 * Shows the account's high-yield opt-in as a switch that follows viewModel.status. The status is
 * seeded from the HIGH_YIELD_STATUS argument and then replaced by the value that loadRows fetches
 * from the repository. A tap sends the requested value through UpdateFenlaRioDetailsCoroutine and
 * stores it only after that call returns. On an error, the switch is put back to the stored
 * status.
 */
package com.garvemex.fismobile.fragment.fenlario

import account.preferences.AccountPageFragment
import android.os.Bundle
import android.view.View
import android.widget.Switch
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.fenlario.FenlaRioViewModel
import app.fenlario.UpdateFenlaRioDetailsCoroutine
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.findBaseFragment

/** The account menu's high-yield page: the account's opt-in, switched on the server. */
class FenlaRioFragment : AccountPageFragment(R.layout.fragment_fenla_rio) {
    val viewModel: FenlaRioViewModel by viewModel()
    private val session: Session by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val switch = view.requireViewById<Switch>(R.id.high_yield_switch)
        // Seeding from the argument gives the switch a value before the server answers. A missing
        // argument reads as false.
        viewModel.setStatus(requireArguments().getBoolean("HIGH_YIELD_STATUS"))
        viewLifecycleOwner.lifecycleScope.launch { viewModel.status.collect { switch.isChecked = it } }
        // The fetched status replaces the seeded one. The lambda returns an empty list, so
        // loadRows gets no rows from this page.
        loadRows({ repository.fenlaRioStatus(account) }) { viewModel.setStatus(it); emptyList() }
        // The tap has already flipped the switch, so on failure it is reset to the last stored
        // status.
        viewModel.event.observe(viewLifecycleOwner, onError = { switch.isChecked = viewModel.status.value; findBaseFragment().handleError(it) })
        switch.setOnClickListener {
            // The switch has already toggled when the listener runs, so isChecked here is the
            // requested value.
            val enabled = switch.isChecked
            // The update runs in viewModelScope, so it is not cancelled when this view is
            // destroyed.
            viewModel.event.loadInScope(viewModel.viewModelScope) {
                UpdateFenlaRioDetailsCoroutine(viewModel, account, enabled)(UserInfo(session.pan))
                viewModel.setStatus(enabled)
            }
        }
    }
}

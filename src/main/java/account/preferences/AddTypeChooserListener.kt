package account.preferences

import android.view.View
import com.garvemex.fismobile.R
import dialog.OptionsDialogFragment
import util.FragmentExtensions

/**
 * The add button of the beneficiaries page: the chooser that FragmentClickListener's VALIDATE_FORM branch builds,
 * until that dispatcher joins the build. It offers only the roles the counts leave room for.
 */
class AddTypeChooserListener(private val fragment: BeneficiariesFragment) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment) {
        val primary = primaryCount
        val contingent = contingentCount
        val (roles, callback) = when {
            !hasPrimaryBeneficiaries && !hasContingentBeneficiaries -> listOf(R.string.primary) to ZeroSelectionAction(this)
            primary != null && primary >= 3 && contingent != null && contingent <= 2 -> listOf(R.string.secondary) to ZeroDismissAction(this)
            primary != null && primary <= 2 && contingent != null && contingent >= 3 -> listOf(R.string.primary) to ZeroRefreshAction(this)
            else -> listOf(R.string.primary, R.string.secondary) to SelectionDispatchAction(this)
        }
        FragmentExtensions.baseActivity(this).showDialog(OptionsDialogFragment.newInstance((roles + R.string.cancel).map(::getString).toTypedArray(),
            OptionsDialogFragment.Orientation.VERTICAL, callback as (Int) -> Any?), true)
    }
}

/*
 * Looks up the contribution page's views for ContributionFragment; nothing is bound on rebind.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.contribution.ContributionSummaryView

/** Binding of fragment_contribution. */
class FragmentContributionBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Given a vertical LinearLayoutManager at construction, so the fragment only has to set the
     * adapter.
     */
    @JvmField val accountsList: RecyclerView = root.requireViewById<RecyclerView>(R.id.accounts_list).apply { layoutManager = LinearLayoutManager(root.context) }
    @JvmField val optionRow: View = root.requireViewById(R.id.option_row)
    @JvmField val optionCheckBox: CompoundButton = root.requireViewById(R.id.option_check_box)
    /**
     * The view with id contribution_summary.
     */
    @JvmField val summary: ContributionSummaryView = root.requireViewById(R.id.contribution_summary)
    @JvmField val updateButton: View = root.requireViewById(R.id.update_button)

    override fun executeBindings() {
    }
}

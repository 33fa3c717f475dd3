package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.repository.model.profile.Dependent

/** Binding of view_dependent_item. */
class ViewDependentItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    var dependent: Dependent? = null

    override fun executeBindings() {
    }
}

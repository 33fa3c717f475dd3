/*
 * Shows a dependent in a row whose root view must itself be a TextView. Setting dependent requests
 * a rebind, which writes the full name and the relationship.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.repository.model.profile.Dependent

/** Binding of view_dependent_item: the dependent's name and relationship. */
class ViewDependentItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    var dependent: Dependent? = null
        set(value) {
            field = value
            requestRebind()
        }

    /**
     * For example, first name A, last name B and relationship Child give "A B, Child". A null
     * relationship drops the comma, and a null dependent clears the text.
     */
    override fun executeBindings() {
        (root as TextView).text = dependent?.run { listOfNotNull("$firstName $lastName", relationship).joinToString(", ") }
    }
}

package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

/** Binding of fragment_tracker. */
class FragmentTrackerBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val detailsList: View = root.requireViewById(R.id.details_list)
    @JvmField val expandIcon: ImageView = root.requireViewById(R.id.expand_icon)

    override fun executeBindings() {
    }
}

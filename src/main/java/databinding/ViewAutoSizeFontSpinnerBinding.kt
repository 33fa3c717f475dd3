/*
 * Wraps the auto-size font spinner layout. The spinner is found by id when the binding is built,
 * nothing is data-bound, and inflate creates the binding through DataBindingUtil.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

class ViewAutoSizeFontSpinnerBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val spinner: Spinner = root.requireViewById(R.id.font_spinner)
    override fun executeBindings() {}

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewAutoSizeFontSpinnerBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_auto_size_font_spinner, parent, attach)
    }
}

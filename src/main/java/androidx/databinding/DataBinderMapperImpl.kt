package androidx.databinding

import android.view.View
import com.garvemex.fismobile.R
import databinding.ActivityLoginBinding

/**
 * Maps each binding layout to its binding class, as a real build generates it.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    private class Layout(val name: String, val id: Int, val bind: (View) -> ViewDataBinding)

    private val layouts = listOf(
        Layout("activity_login", R.layout.activity_login, ::ActivityLoginBinding),
    )

    override fun getDataBinder(bindingComponent: Any?, view: View, layoutId: Int): ViewDataBinding? =
        layouts.firstOrNull { it.id == layoutId }?.bind?.invoke(view)

    override fun getLayoutId(tag: String): Int =
        layouts.firstOrNull { tag == "layout/${it.name}_0" }?.id ?: 0
}

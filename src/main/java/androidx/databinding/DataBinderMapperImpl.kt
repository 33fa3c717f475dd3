package androidx.databinding

import android.view.View
import com.garvemex.fismobile.R

/**
 * Maps each binding layout to its binding class, as a real build generates it: layout "foo_bar" is bound
 * by databinding.FooBarBinding, whose constructor takes the root view.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: Any?, view: View, layoutId: Int): ViewDataBinding? {
        val name = view.resources.getResourceEntryName(layoutId)
        val className = "databinding." + name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        val bindingClass = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        }
        return bindingClass.getConstructor(View::class.java).newInstance(view) as ViewDataBinding
    }

    override fun getLayoutId(tag: String): Int {
        val name = tag.removePrefix("layout/").substringBeforeLast("_")
        return try {
            R.layout::class.java.getField(name).getInt(null)
        } catch (e: NoSuchFieldException) {
            0
        }
    }
}

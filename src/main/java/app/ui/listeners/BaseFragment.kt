package app.ui.listeners

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.garvemex.fismobile.R

/**
 * The base of the app's activities (the code calls it a fragment): it shows its layout, bound to [B], and
 * hosts the navigation graph [graphId] in the layout's nav_host_fragment.
 */
abstract class BaseFragment<B : ViewDataBinding>(private val layoutId: Int, private val graphId: Int) :
    FragmentActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(graphId)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}

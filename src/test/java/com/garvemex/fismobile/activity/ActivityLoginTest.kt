/*
 * Launches ActivityLogin and checks its start screen. The nav host's current destination must be
 * landing_fragment, and its primary navigation fragment must be a LandingFragment. Among all
 * TextView texts in the landing view, the landing_title string must appear.
 */
package com.garvemex.fismobile.activity

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.login.LandingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityLoginTest {
    @Test
    fun launcherShowsLandingScreen() {
        val activity: FragmentActivity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.landing_fragment, host.navController.currentDestination?.id)
        val landing = host.childFragmentManager.primaryNavigationFragment
        assertTrue(landing is LandingFragment)
        val texts = mutableListOf<CharSequence>()
        // Walks the view tree depth first and collects every TextView's text, whatever the
        // nesting.
        fun collect(view: android.view.View) {
            if (view is TextView) texts += view.text
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(landing!!.requireView())
        assertTrue(texts.contains(activity.getString(R.string.landing_title)))
    }
}

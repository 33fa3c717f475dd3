package com.garvemex.fismobile.fragment.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.garvemex.fismobile.R

/** The onboarding graph, as the owner of its steps' shared view models. */
class OnboardingGraphOwnerProducer(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.findNavController().getBackStackEntry(R.id.onboarding_graph)
}

package com.garvemex.fismobile.fragment.account

import androidx.lifecycle.LifecycleOwner
import com.google.gson.internal.e_2
import viewmodel.FilterViewModel

/**
 * A function type, so it can be handed straight to lazy.
 */
internal class FilterViewModelSupplier(
    private val owner: LifecycleOwner
) : () -> FilterViewModel {

    override fun invoke(): FilterViewModel = e_2.k(
        owner, FilterViewModel::class, null, AllAccountsFilterSupplier
    )
}

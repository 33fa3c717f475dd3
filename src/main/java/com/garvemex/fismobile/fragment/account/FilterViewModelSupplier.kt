/*
 * Resolves a FilterViewModel from Koin's root scope for a lifecycle owner, passing the
 * all-accounts filter as its parameters.
 */
package com.garvemex.fismobile.fragment.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import viewmodel.FilterViewModel

internal class FilterViewModelSupplier(
    private val owner: LifecycleOwner
) : () -> FilterViewModel {

    /**
     * The owner must also be a ViewModelStoreOwner or the cast throws; with no key or qualifier,
     * each store reuses one instance.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FilterViewModel = resolveViewModel(
        FilterViewModel::class, (owner as ViewModelStoreOwner).viewModelStore, null, CreationExtras.Empty, null,
        GlobalContext.get().scopeRegistry.rootScope, AllAccountsFilterSupplier
    )
}

package search

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** A screen of the drug search, sharing its view model. */
open class SearchFragment(layoutId: Int) : Fragment(layoutId) {
    val viewModel: PrescriptionSearchViewModel by activityViewModel()
}

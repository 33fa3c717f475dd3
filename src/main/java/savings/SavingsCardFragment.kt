package savings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.profile.dependents.DependentClickDispatcher
import com.garvemex.fismobile.R

/** The GoodBuy savings: what the saving card brings, and the way to the card. */
class SavingsCardFragment : Fragment(R.layout.fragment_savings) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.saving_card_button).setOnClickListener(DependentClickDispatcher(4, this))
    }
}

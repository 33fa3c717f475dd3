package opportunity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import androidx.navigation.fragment.findNavController
import util.navigate

/** The contact details that count as opportunities: add an e-mail address or a mobile phone. */
class ContactFragment : Fragment(R.layout.fragment_contact) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.add_email_address_button).setOnClickListener { navigate(R.id.add_email_address_fragment) }
        view.requireViewById<View>(R.id.add_mobile_phone_button).setOnClickListener { navigate(R.id.add_mobile_phone_fragment) }
        // ClickRouter 20.
        view.requireViewById<View>(R.id.back_button).setOnClickListener { findNavController().popBackStack() }
    }
}

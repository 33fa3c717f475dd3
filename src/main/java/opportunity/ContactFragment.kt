package opportunity

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import util.navigate

/** The contact details that count as opportunities: add an e-mail address or a mobile phone. */
class ContactFragment : Fragment(R.layout.fragment_contact) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.add_email_address_button).setOnClickListener { navigate(R.id.add_email_address_fragment) }
        view.requireViewById<View>(R.id.add_mobile_phone_button).setOnClickListener { navigate(R.id.add_mobile_phone_fragment) }
        view.requireViewById<View>(R.id.back_button).setOnClickListener(ClickRouter(20, this))
    }
}

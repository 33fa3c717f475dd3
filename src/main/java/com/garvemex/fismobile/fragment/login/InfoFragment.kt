package com.garvemex.fismobile.fragment.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.garvemex.fismobile.R

/** A page of the login's texts (contact us, terms, privacy): the destination's label and its "text" argument. */
class InfoFragment : Fragment(R.layout.fragment_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.info_title).text = findNavController().currentDestination?.label
        view.requireViewById<TextView>(R.id.info_text).setText(requireArguments().getInt("text"))
    }
}

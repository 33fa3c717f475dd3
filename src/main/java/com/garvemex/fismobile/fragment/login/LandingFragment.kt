package com.garvemex.fismobile.fragment.login

import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R

/**
 * The first screen of the login graph.
 */
class LandingFragment : Fragment(R.layout.fragment_landing)

package com.garvemex.fismobile.fragment.home

import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R

/**
 * The home screen, the start of the main graph.
 */
class HomeFragment : Fragment(R.layout.fragment_home)

package com.garvemex.fismobile.activity

import app.ui.listeners.BaseFragment
import com.garvemex.fismobile.R
import databinding.ActivityLoginBinding

/**
 * The launcher: hosts the login graph.
 */
class ActivityLogin : BaseFragment<ActivityLoginBinding>(R.layout.activity_login, R.xml.login_graph)

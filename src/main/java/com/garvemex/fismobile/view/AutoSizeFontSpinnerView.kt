package com.garvemex.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.profile.dependents.DependentClickDispatcher
import databinding.ViewAutoSizeFontSpinnerBinding

/** A spinner in a frame; a tap on the frame opens the spinner's list. */
class AutoSizeFontSpinnerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField val binding = ViewAutoSizeFontSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    init { setOnClickListener(DependentClickDispatcher(13, this)) }
}

package com.garvemex.fismobile.view.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of a label and its value. */
class DetailsRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

package com.garvemex.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/** Choices of which one is selected; a tap on one runs its [GridSelectionItem.callback] with its position. */
class GridSelectableView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    class GridSelectionItem(val label: String, val value: Any?, val selected: Boolean) {
        var callback: ((Int) -> Any?)? = null
    }

    fun setItems(items: List<GridSelectionItem>) {
        removeAllViews()
        items.forEachIndexed { position, item ->
            addView(RadioButton(context).apply {
                id = generateViewId()
                text = item.label
                tag = item
                isChecked = item.selected
                setOnClickListener { item.callback?.invoke(position) }
            })
        }
    }
}

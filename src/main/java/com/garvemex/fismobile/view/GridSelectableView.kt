package com.garvemex.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/** Choices of which one is selected; a tap on one runs its [GridSelectionItem.callback] with its position. */
class GridSelectableView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    class GridSelectionItem(val label: String, val value: Any?, val selected: Boolean) {
        var callback: ((Int) -> Any?)? = null

        constructor(label: String, value: Any?, mode: SelectionMode) : this(label, value, false)
    }

    /** How an item shows its selection. */
    enum class SelectionMode { CHECKED_TEXT_SINGLE_SELECTION_VIEW }

    private var onItemSelected: ((GridSelectionItem) -> Unit)? = null

    /** The items shown, in order. */
    var elements: List<GridSelectionItem> = emptyList()
        set(value) {
            field = value
            setItems(value)
        }

    /** [listener] gets each item the user taps. */
    fun setOnItemSelectedListener(listener: (GridSelectionItem) -> Unit) {
        onItemSelected = listener
    }

    /** Checks [item] without telling the listener. */
    fun setChecked(item: GridSelectionItem) = check(findViewWithTag<RadioButton>(item).id)

    fun setItems(items: List<GridSelectionItem>) {
        removeAllViews()
        items.forEachIndexed { position, item ->
            addView(RadioButton(context).apply {
                id = generateViewId()
                text = item.label
                tag = item
                isChecked = item.selected
                setOnClickListener {
                    item.callback?.invoke(position)
                    onItemSelected?.invoke(item)
                }
            })
        }
    }
}

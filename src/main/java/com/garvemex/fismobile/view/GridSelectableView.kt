package com.garvemex.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import clicks.ClickDispatcher

/** Choices of which one is selected; a tap on one runs its [GridSelectionItem.callback] with its position. */
class GridSelectableView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    /** What a choice's tag holds: the value a tap hands on (ClickDispatcher 11). */
    interface SelectableValue

    /** A choice's click listener (ClickDispatcher 12 hands the click to it). */
    class ItemHolder(val clickListener: View.OnClickListener?)

    class GridSelectionItem(val label: String, val value: Any?, val selected: Boolean) : SelectableValue {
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
                val onValue: (SelectableValue) -> Unit = { (it as GridSelectionItem).callback?.invoke(position); onItemSelected?.invoke(it) }
                setOnClickListener(ClickDispatcher(12, ItemHolder(ClickDispatcher(11, onValue))))
            })
        }
    }
}

package picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import clicks.ClickDispatcher

/** A label (the first child) that a tap swaps for its picker (the second child). */
class LabeledPickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val containerView: View get() = getChildAt(0)
    val pickerView: View get() = getChildAt(1)

    override fun onFinishInflate() {
        super.onFinishInflate()
        containerView.setOnClickListener(ClickDispatcher(17, this))
    }
}

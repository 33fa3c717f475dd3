package pager

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import clicks.ClickDispatcher

/** A pager's title; a tap runs [onHeaderClick]. */
class PagerHeaderView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var onHeaderClick: () -> Unit = {}

    init { setOnClickListener(ClickDispatcher(14, this)) }
}

/** Goes to a pager's next page through [onNextClick]. */
class PagerNextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var onNextClick: () -> Unit = {}

    init { setOnClickListener(ClickDispatcher(15, this)) }
}

/** Goes to a pager's previous page through [onPrevClick]. */
class PagerPrevView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var onPrevClick: () -> Unit = {}

    init { setOnClickListener(ClickDispatcher(16, this)) }
}

/*
 * Adds space under RecyclerView rows through item offsets.
 */
package util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spacing] pixels below each row. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The other sides keep the zero offsets that RecyclerView passes in.
        outRect.bottom = spacing
    }
}

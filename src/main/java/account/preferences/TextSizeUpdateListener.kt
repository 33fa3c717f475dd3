/*
 * Animates a TextView's text size by applying each animated float as the new size.
 */
package account.preferences

import android.animation.ValueAnimator
import android.util.TypedValue
import android.widget.TextView

class TextSizeUpdateListener(private val textView: TextView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Get the current animation value
        val animValue = animation.animatedValue as Float

        // Values are taken as raw pixels, not sp; a non-Float animator value makes the cast above
        // throw.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animValue)
    }
}

package formatting;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Styles the cents of an amount shown without its decimal separator: raised, at half size. */
public final class DecimalSpan extends MetricAffectingSpan {
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() / 2);
        paint.setTextSize(paint.getTextSize() / 2);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
    }
}

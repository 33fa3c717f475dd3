package account.preferences;

import android.view.ViewTreeObserver;

/**
 * Registered for scroll changes, but no work is done when the view scrolls.
 */
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public ScrollChangeListener() {
    }

    @Override
    public final void onScrollChanged() {
        // Only reads the fragment's static field; scrolling needs no further handling
        int marker = ScrollingFragment.INIT_MARKER;
    }
}

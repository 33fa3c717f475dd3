/*
 * Stand-in for the data-binding runtime's DataBinderMapper: maps a layout to its binding class. The app
 * supplies androidx.databinding.DataBinderMapperImpl, as a real build would generate it.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding of this layout for the view, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);

    /** Returns the layout id named by a root view's tag ("layout/name_0"), or 0. */
    public abstract int getLayoutId(String tag);
}

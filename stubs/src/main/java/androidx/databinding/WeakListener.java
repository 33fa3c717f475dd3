/* Stand-in for the data-binding runtime (not served): a listener that holds its binding weakly. */
package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakListener extends WeakReference<ViewDataBinding> {
    public final int localFieldId;

    public WeakListener(ViewDataBinding binder, int localFieldId, ReferenceQueue<ViewDataBinding> referenceQueue) {
        super(binder, referenceQueue);
        this.localFieldId = localFieldId;
    }
}

/* Stand-in for databinding-ktx (not served): the StateFlow listener of ViewDataBindingKtx. */
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public final class ViewDataBindingKtx {
    /**
     * Unlike databinding-ktx, this stub never collects a flow.
     */
    public static final class StateFlowListener {
        private final WeakListener listener;

        public StateFlowListener(ViewDataBinding binder, int localFieldId, ReferenceQueue<ViewDataBinding> referenceQueue) {
            listener = new WeakListener(binder, localFieldId, referenceQueue);
        }

        public WeakListener getListener() {
            return listener;
        }
    }
}

/*
 * Stand-in for the data-binding runtime's ViewDataBinding: the base of the app's bindings. It tracks the
 * observables and LiveData a binding reads, and re-runs executeBindings() on the main thread when one changes.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final Object[] registrations;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private final Runnable rebind = this::executePendingBindings;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registrations = new Object[localFieldCount];
        BINDINGS.put(root, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Sets the owner that LiveData read by this binding is observed with. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        for (int i = 0; i < registrations.length; i++) {
            if (registrations[i] instanceof LiveDataListener) {
                ((LiveDataListener) registrations[i]).observe();
            }
        }
    }

    /** Evaluates the binding expressions now if any value changed since the last pass. */
    public void executePendingBindings() {
        // Always calls executeBindings, where the runtime skips the pass when hasPendingBindings()
        // is false and re-queues a call made during a pass.
        MAIN.removeCallbacks(rebind);
        pendingRebind = false;
        executeBindings();
    }

    /** Marks every expression dirty and schedules a pass. */
    public void invalidateAll() {
        // Only schedules a pass and sets no dirty flags, where the runtime's generated bindings
        // implement this to mark every expression dirty.
        requestRebind();
    }

    protected abstract void executeBindings();

    protected void requestRebind() {
        // The lifecycle owner's state is not checked here, where the runtime holds the pass until
        // the owner is at least STARTED.
        if (!pendingRebind) {
            pendingRebind = true;
            MAIN.post(rebind);
        }
    }

    /** Observes an Observable read by the binding in slot localFieldId; a change schedules a pass. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Object current = registrations[localFieldId];
        if (current instanceof PropertyListener && ((PropertyListener) current).target == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            PropertyListener listener = new PropertyListener(observable);
            observable.addOnPropertyChangedCallback(listener);
            registrations[localFieldId] = listener;
        }
        return true;
    }

    /** Observes a LiveData read by the binding in slot localFieldId with the lifecycle owner. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        Object current = registrations[localFieldId];
        if (current instanceof LiveDataListener && ((LiveDataListener) current).target == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            LiveDataListener listener = new LiveDataListener(liveData);
            registrations[localFieldId] = listener;
            listener.observe();
        }
        return true;
    }

    private void unregister(int localFieldId) {
        Object current = registrations[localFieldId];
        if (current instanceof PropertyListener) {
            PropertyListener listener = (PropertyListener) current;
            listener.target.removeOnPropertyChangedCallback(listener);
        } else if (current instanceof LiveDataListener) {
            LiveDataListener listener = (LiveDataListener) current;
            listener.target.removeObserver(listener);
        }
        registrations[localFieldId] = null;
    }

    private final class PropertyListener extends Observable.OnPropertyChangedCallback {
        final Observable target;

        PropertyListener(Observable target) {
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Rebinds on any change, where the runtime rebinds only when the binding's
            // onFieldChange returns true.
            requestRebind();
        }
    }

    private final class LiveDataListener implements Observer<Object> {
        @SuppressWarnings("unchecked")
        final LiveData<Object> target;

        @SuppressWarnings("unchecked")
        LiveDataListener(LiveData<?> target) {
            this.target = (LiveData<Object>) target;
        }

        void observe() {
            target.removeObserver(this);
            if (lifecycleOwner != null) {
                target.observe(lifecycleOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            requestRebind();
        }
    }
}

/*
 * Serves several framework hooks with small, fixed behaviours. It creates StateFlow weak listeners
 * for data binding, renames one Gson field, and returns fixed values from apply according to
 * `kind`. It also passes a Firebase registrar's components through unchanged and reports the
 * device form factor for Firebase library version info.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.camera.core.ImageCapture;
import androidx.databinding.CreateWeakListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.WeakListener;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.FieldNamingStrategy;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import util.EnabledProperty;

public final class PlatformHelper implements androidx.arch.core.util.Function, CreateWeakListener, ComponentRegistrarProcessor, LibraryVersionComponent.VersionExtractor<Context>, FieldNamingStrategy {
    /**
     * Read only by apply.
     */
    public final int kind;

    public PlatformHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a StateFlowListener for the binding and field and returns its weak listener; the
     * reference queue must not be null.
     */
    @Override
    public final WeakListener create(ViewDataBinding viewDataBinding, int observableField, ReferenceQueue referenceQueue) {
        Intrinsics.checkNotNullExpressionValue(referenceQueue, "referenceQueue");
        return new ViewDataBindingKtx.StateFlowListener(viewDataBinding, observableField, referenceQueue).getListener();
    }

    /**
     * Compares with areEqual, so a null field or a null enabledField is handled without throwing
     * before the name lookup.
     */
    @Override
    public final String translateName(Field field) {
        // Only the field matching `EnabledProperty.enabledField` is serialized as "isEnabled"; every other
        // field keeps its Java name.
        return Intrinsics.areEqual(field, EnabledProperty.enabledField) ? "isEnabled" : field.getName();
    }

    /**
     * Kind 0 always yields true; any other kind yields null after casting arg to List, so an
     * argument that is not a List throws ClassCastException.
     */
    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                return Boolean.valueOf(true);
            case 1:
                List list = (List) arg;
                return null;
            default:
                List list2 = (List) arg;
                ImageCapture.Defaults companion = ImageCapture.DEFAULT_CONFIG;
                return null;
        }
    }

    /**
     * Returns the registrar's components without filtering or wrapping them.
     */
    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Features are checked in a fixed order: television, watch, automotive on API 23 and later,
     * embedded on API 26 and later. The first match wins, so a device reporting both tv and watch
     * is "tv", and a device with none of them yields an empty string.
     */
    @Override
    public final String extract(Context context) {
        int i = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }
}

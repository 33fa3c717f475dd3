package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.databinding.ViewDataBinding;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.util.List;

import util.AppPreferences;
import util.EnabledProperty;

public final class PlatformHelper implements m.a_2, androidx.databinding.d_2, a7.f_2.a_2, d6.h_2, g6.c_2.a_2.a_3, com.google.gson.c_2 {
    public final int kind;

    public PlatformHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final androidx.databinding.y_2 b(ViewDataBinding viewDataBinding, int observableField, ReferenceQueue referenceQueue) {
        yd.h_2.e(referenceQueue, "referenceQueue");
        return new androidx.databinding.x_2.a_2(viewDataBinding, observableField, referenceQueue).c_4;
    }

    @Override
    public final String translateName(Field field) {
        SharedPreferences sharedPreferences = AppPreferences.a;
        // Only the field matching `EnabledProperty.n` is serialized as "isEnabled"; every other
        // field keeps its Java name.
        return yd.h_2.a(field, c.c_2.q(EnabledProperty.n)) ? "isEnabled" : field.getName();
    }

    @Override
    public final Object apply(Object arg) {
        // Kind 0 always yields true; every other kind returns null whatever the list holds.
        switch (kind) {
            case 0:
                return Boolean.valueOf(true);
            case 1:
                List list = (List) arg;
                return null;
            default:
                List list2 = (List) arg;
                androidx.camera.core.h_2.f_2 companion = androidx.camera.core.h_2.E;
                return null;
        }
    }

    @Override
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final String c(Context context) {
        int i = Build.VERSION.SDK_INT;
        // Checked in order and the first match wins, so a device reporting both tv and watch
        // returns "tv". Automotive needs API 23+ and embedded API 26+. With no match the result is
        // an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }
}

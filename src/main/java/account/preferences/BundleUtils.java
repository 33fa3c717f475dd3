/*
 * Two static helpers. appendParts appends prefix, label, value and suffix to the builder in that
 * order, and a null value appears as the text null. containsArgument sets the bundle's class
 * loader from cls and then reports whether key is present. paramName only names the argument in
 * the NullPointerException thrown for a null bundle.
 */
package account.preferences;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleUtils {
    public static void appendParts(StringBuilder builder, String prefix, String label, Double value, String suffix) {
        builder.append(prefix);
        builder.append(label);
        builder.append(value);
        builder.append(suffix);
    }

    public static boolean containsArgument(Bundle bundle, String paramName, Class cls, String key) {
        Intrinsics.checkNotNullParameter(bundle, paramName);
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(key);
    }
}

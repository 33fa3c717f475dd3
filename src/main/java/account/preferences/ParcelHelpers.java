/*
 * Three unrelated static helpers: reading a camera use-case config option, writing a flag pair to
 * a Parcel, and appending an exception's string form to text.
 */
package account.preferences;

import android.os.Parcel;

import androidx.camera.core.impl.UseCaseConfig;

import com.garvemex.fismobile.api.exception.ApiException;

public final class ParcelHelpers {

    public static int readIntConfig(UseCaseConfig config) {
        // retrieveOption returns the default 0 when the option is not set.
        return (Integer) config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0);
    }

    public static void writeBooleanFlag(Parcel parcel, int flags, Boolean value) {
        parcel.writeInt(flags);
        // Flags go first and the boolean second as 1 or 0, so a reader must read two ints in that
        // order; a null value throws on unboxing.
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }

    public static String appendException(String value, ApiException exception) {
        return new StringBuilder(value).append(exception).toString();
    }
}

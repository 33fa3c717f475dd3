/*
 * Forwards the barcodes that an ML Kit scan task found to the eligibility screen. The target must
 * be a CheckEligibilityFragment, or the cast throws ClassCastException when the scan succeeds.
 */
package app.camera;

import com.garvemex.fismobile.fragment.eligibility.CheckEligibilityFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.List;

/** The scanner's found codes handed to the eligibility screen (mode 12). */
public final class BarcodeSuccessListener implements OnSuccessListener<List<com.google.mlkit.vision.barcode.common.Barcode>> {
    private final int mode;
    private final Object target;

    public BarcodeSuccessListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs only when the scan task succeeds, and the list reaches onBarcodes as it is, even when
     * empty.
     */
    @Override
    public void onSuccess(List<com.google.mlkit.vision.barcode.common.Barcode> barcodes) {
        ((CheckEligibilityFragment) target).onBarcodes(barcodes);
    }
}

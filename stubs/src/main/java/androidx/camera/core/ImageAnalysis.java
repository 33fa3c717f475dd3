/* Stands in for CameraX's ImageAnalysis (not served): only its Analyzer, which gets each camera frame. */
package androidx.camera.core;

public final class ImageAnalysis {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}

/* Stands in for CameraX's ImageAnalysis (not served): the use case whose Analyzer gets each camera frame. */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    public Executor executor;
    public Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}

/* Stands in for CameraX's ImageProxy (CameraX is not served): a camera frame with its image and rotation. */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}

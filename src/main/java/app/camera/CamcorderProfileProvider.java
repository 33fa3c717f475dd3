package app.camera;

public class CamcorderProfileProvider {
    public Object provider;

    public CamcorderProfileProvider(String cameraId, q.a0_2 cameraCharacteristics) {
        try {
            // A non-integer id is only logged; construction continues and the provider is still
            // created.
            Integer.parseInt(cameraId);
        } catch (NumberFormatException nfe) {
            v.o0_2.h("Camera2CamcorderProfileProvider", "Camera id is not an integer: " + cameraId + ", unable to create CamcorderProfileProvider");
        }
        s.e_2 quirk = (s.e_2) androidx.activity.k_2.m(cameraCharacteristics).f(s.e_2.class);
        this.provider = new androidx.appcompat.widget.x0_2(quirk);
    }
}

/*
 * Runs the login activity under Robolectric against a stub backend and reports what it shows. The
 * backend is started before the activity is built and stopped in the finally block, so it shuts
 * down even when setup, printing or drawing throws. After the main looper is drained, print walks
 * the window's decor view depth-first and prints each shown, non-empty TextView. The same decor
 * view is then drawn into a bitmap and saved as a PNG.
 */
package start;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvemex.fismobile.activity.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import testsupport.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): the host's part of running the app. Starts the stub server, launches ActivityLogin
 * under Robolectric, prints the visible texts of the screen it reaches and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws IOException {
        StubBackend backend = new StubBackend();
        backend.before();
        try {
            ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
            // Runs the work posted during setup, so the printed and drawn screen is the one the
            // activity reached, not a pending state.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
            print(root);
            // The bitmap takes the decor view's laid-out size; PNG is lossless, so the quality
            // value 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: app/target/start-screen.png");
        } finally {
            backend.after();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree, since isShown is false for a view under
        // any hidden ancestor.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too; views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

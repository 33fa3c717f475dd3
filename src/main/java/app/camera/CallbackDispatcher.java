package app.camera;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import app.core.mb_2;
import app.core.sb_2;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.garvemex.fismobile.api.util.NullConverterFactory;
import com.garvemex.fismobile.fragment.claims.ClaimReceiptFragment;
import com.garvemex.fismobile.fragment.eligibility.CheckEligibilityFragment;

import d4.d8_2;
import d4.g8_2;
import d4.i8_2;
import d4.l8_2;
import d4.m5_2;
import d4.q5_2;
import d4.r5_2;
import d4.s5_2;
import d4.x5_2;

import util.FragmentExtensions;
import webview.BaseWebViewFragment;
import webview.HandleResultBlock;
import app.ui.listeners.ResultEvent;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * One adapter for many callback interfaces. `mode` picks the branch in `a` and `e`, and `target`
 * is cast to a different type per branch, so a mode paired with the wrong target fails with
 * ClassCastException only when the callback fires. The other methods ignore `mode` and each assume
 * a single target type.
 */
public final class CallbackDispatcher implements k0.c_2.c_3, m.a_2, androidx.camera.core.o_2.e_2, h1.g_2, m4.e_2, fi.f_2, androidx.activity.result.b_2, androidx.camera.core.e_2.a_2, m4.d_2, m4.f_2 {
    public final int mode;
    public final Object target;

    public CallbackDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final String a(k0.c_2.a_2 arg) {
        switch (mode) {
            case 0:
                h0_2.a_2 holder = (h0_2.a_2) target;
                r1 cameraControlSessionCallback = holder.a.h;
                // When the session callback's flag is false, the completer fails at once and no
                // request is sent.
                if (!cameraControlSessionCallback.b) {
                    arg.b(new v.j_2("Camera is not active.", 0));
                } else {
                    androidx.camera.core.impl.e0_2.a_2 captureConfigBuilder = new androidx.camera.core.impl.e0_2.a_2();
                    captureConfigBuilder.c = cameraControlSessionCallback.c;
                    captureConfigBuilder.e = true;
                    androidx.camera.core.impl.e1_2 deviceConfigBuilder = androidx.camera.core.impl.e1_2.z();
                    // A one-off capture request that sets the AE precapture trigger to 1. The
                    // completer goes to the q1_2 capture callback, so it is not completed here.
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer value = 1;
                    deviceConfigBuilder.C(o.a_2.y(key), value);
                    captureConfigBuilder.c(new o.a_2(androidx.camera.core.impl.i1_2.y(deviceConfigBuilder)));
                    captureConfigBuilder.b(new q1_2(arg));
                    cameraControlSessionCallback.a.q(Collections.singletonList(captureConfigBuilder.d()));
                }
                // Set on both paths, including when the completer was already failed above.
                holder.b.b = true;
                return "AePreCapture";
            case 1:
                ((h0_2.e_2) target).a = arg;
                return "waitFor3AResult";
            case 3:
                t.m_2 holder2 = (t.m_2) target;
                holder2.d = arg;
                return "WaitForRepeatingRequestStart[" + holder2 + "]";
            case 4:
                u.c_2 holder3 = (u.c_2) target;
                holder3.getClass();
                q_2 runnable = new q_2(5, holder3, arg);
                holder3.d.execute(runnable);
                return "clearCaptureRequestOptions";
            case 6:
                androidx.camera.core.o_2 holder4 = (androidx.camera.core.o_2) target;
                // Written under the monitor of holder4.a, so threads locking the same object see
                // the new completer.
                synchronized (holder4.a) {
                    holder4.k = arg;
                }
                return "ProcessingImageReader-close";
            case 7:
                x5.a_2 future = (x5.a_2) target;
                y.f_2.g(false, future, arg, t3.b_2.d());
                return "nonCancellationPropagating[" + future + "]";
            default:
                ((androidx.camera.view.e_2) target).k.set(arg);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final Object apply(Object arg) {
        // Runs after the session-open step yields Void. It requires state SESSION_INITIALIZED, and
        // every shared surface must be a q1_2; a non-matching surface reaches the check with its
        // message before any cast.
        x1_2 session = (x1_2) this.target;
        Void unused = (Void) arg;
        h1_2 sessionProcessor = session.d;
        boolean operational = session.i == x1_2.b_2.SESSION_INITIALIZED;
        androidx.activity.k_2.b("Invalid state state:" + session.i, operational);
        List shared = session.g.b();
        ArrayList arrayList = new ArrayList();
        Iterator it = shared.iterator();
        while (it.hasNext()) {
            androidx.camera.core.impl.j0_2 next = (androidx.camera.core.impl.j0_2) it.next();
            androidx.activity.k_2.b("Surface must be SessionProcessorSurface", next instanceof androidx.camera.core.impl.q1_2);
            arrayList.add((androidx.camera.core.impl.q1_2) next);
        }
        new s0_2(sessionProcessor, arrayList);
        session.getClass();
        session.a_5.e();
        // The state changes before the stored session config and queued requests are re-issued
        // below.
        session.i = x1_2.b_2.ON_CAPTURE_SESSION_STARTED;
        androidx.camera.core.impl.o1_2 sessionConfig = session.f;
        if (sessionConfig != null) {
            session.g(sessionConfig);
        }
        if (session.j != null) {
            List asList = Arrays.asList(session.j);
            // Cleared before `d` is called, so the queued requests are handed over only once.
            session.j = null;
            session.d(asList);
        }
        return null;
    }

    @Override
    public final void b(Object arg) {
        xd.l_2 callback = (xd.l_2) this.target;
        Location location = (Location) arg;
        yd.h_2.f(callback, "$tmp0");
        callback.k(location);
    }

    @Override
    public final void e(Object arg) {
        BaseWebViewFragment baseWebViewFragment;
        ResultEvent result;
        switch (this.mode) {
            // The claim screen navigates back only when `result.a` is true; otherwise the event is
            // ignored.
            case 12:
                ClaimReceiptFragment claimReceiptFragment = (ClaimReceiptFragment) this.target;
                result = (ResultEvent) arg;
                int i = ClaimReceiptFragment.k0;
                yd.h_2.f(claimReceiptFragment, "this$0");
                if (result.a) {
                    FragmentExtensions.f(claimReceiptFragment).G();
                    return;
                }
                return;
            // Every mode other than 12 treats the target as a BaseWebViewFragment.
            default:
                baseWebViewFragment = (BaseWebViewFragment) this.target;
                result = (ResultEvent) arg;
                int i2 = BaseWebViewFragment.NO_FLAGS;
                yd.h_2.f(baseWebViewFragment, "this$0");
                sb_2.k(baseWebViewFragment).b(new HandleResultBlock(result, baseWebViewFragment, null));
                return;
        }
    }

    @Override
    public final void f(v.x0_2 arg) {
        // Per-frame barcode analysis. A new scanner is built on every call, and the logger name
        // depends on `q7.a_2.c()`. Listeners on the result, including the one that closes the
        // frame, are attached only when the frame has an Image.
        CheckEligibilityFragment checkEligibilityFragment = (CheckEligibilityFragment) this.target;
        final int i = CheckEligibilityFragment.j0;
        yd.h_2.f(checkEligibilityFragment, "this$0");
        q7.c_2 registrar = (q7.c_2) l7.g_2.c().a(q7.c_2.class);
        registrar.getClass();
        n7.b_2 options = BarcodeScannerImpl.l;
        q7.f_2 detectorTask = (q7.f_2) registrar.a.b(options);
        Executor executor = (Executor) registrar.b.a.get();
        mb_2 logger = sb_2.A(!q7.a_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        BarcodeScannerImpl scanner = new BarcodeScannerImpl(detectorTask, executor, logger);
        final Image mediaImage = arg.D();
        if (mediaImage != null) {
            int rotationDegrees = arg.i.d();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Rotation must be exactly 0, 90, 180 or 270. The format must be 256 (JPEG) or 35
            // (YUV_420_888), as the messages state.
            boolean validRotation = rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180
                    || rotationDegrees == 270;
            n3.o_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", validRotation);
            n3.o_2.a("Only JPEG and YUV_420_888 are supported now",
                    mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35);
            Image.Plane[] planes = mediaImage.getPlanes();
            r7.a_2 inputImage;
            int imageByteSize;
            if (mediaImage.getFormat() == 256) {
                // For JPEG the logged size is the compressed byte count, the buffer limit of the
                // single plane.
                imageByteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                n3.o_2.a("Only JPEG is supported now", mediaImage.getFormat() == 256);
                Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int bitmapWidth = decoded.getWidth();
                int bitmapHeight = decoded.getHeight();
                Bitmap rotated;
                // The rotation is applied to the pixels, so the input is built from an upright
                // bitmap with no rotation value. For example, a 640x480 frame at 90 becomes
                // 480x640.
                if (rotationDegrees == 0) {
                    rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                }
                inputImage = new r7.a_2(rotated);
            } else {
                // Each non-null plane buffer is rewound so the scanner reads it from position 0.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                inputImage = new r7.a_2(mediaImage, mediaImage.getWidth(), mediaImage.getHeight(), rotationDegrees);
                // An estimate from the first plane. A limit of 307200 (640x480) gives 307200 * 3 /
                // 2 = 460800.
                imageByteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            int format = mediaImage.getFormat();
            int imageHeight = mediaImage.getHeight();
            int imageWidth = mediaImage.getWidth();
            i8_2 visionLogger;
            synchronized (l8_2.class) {
                // Both required logging options (enableFirelog, firelogEventType) are set
                byte setFlags = (byte) ((byte) 1 | 2);
                if (setFlags != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((setFlags & 1) == 0) {
                        builder.append(" enableFirelog");
                    }
                    if ((setFlags & 2) == 0) {
                        builder.append(" firelogEventType");
                    }
                    String message = "Missing required properties:".concat(builder.toString());
                    throw new IllegalStateException(message);
                }
                visionLogger = l8_2.C(new d8_2("vision-common", true, 1));
            }
            // Milliseconds spent from the start of validation until the input image was built.
            long constructionTime = SystemClock.elapsedRealtime() - elapsedRealtime;
            x5_2 event = x5_2.INPUT_IMAGE_CONSTRUCTION;
            visionLogger.getClass();
            long now = SystemClock.elapsedRealtime();
            HashMap lastLogTimes = visionLogger.i;
            // Log this event at most once every 30 seconds
            if (lastLogTimes.get(event) == null
                    || now - (Long) lastLogTimes.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
                lastLogTimes.put(event, now);
                q5_2 imageInfo = new q5_2();
                // The mapping covers -1 to BITMAP, 35, 842094169, 16 and 17. A JPEG frame (256)
                // matches none of them and is logged as UNKNOWN_FORMAT.
                imageInfo.c = format != -1
                        ? format != 35
                        ? format != 842094169
                        ? format != 16 ? format != 17 ? m5_2.UNKNOWN_FORMAT : m5_2.NV21 : m5_2.NV16 : m5_2.YV12
                        : m5_2.YUV_420_888 : m5_2.BITMAP;
                imageInfo.b = r5_2.ANDROID_MEDIA_IMAGE;
                // Each mask clears the sign bit, so a negative value turns non-negative. For
                // example, -1 & 0x7fffffff = 2147483647.
                imageInfo.d = Integer.valueOf(imageByteSize).intValue() & 0x7fffffff;
                imageInfo.f = Integer.valueOf(imageHeight).intValue() & 0x7fffffff;
                imageInfo.e = Integer.valueOf(imageWidth).intValue() & 0x7fffffff;
                imageInfo.a = Long.valueOf(constructionTime) & 0x7fffffffffffffffL;
                imageInfo.g = Integer.valueOf(rotationDegrees).intValue() & 0x7fffffff;
                s5_2 imageDetails = new s5_2(imageInfo);
                k2.c_2 eventBuilder = new k2.c_2();
                eventBuilder.i = imageDetails;
                q8.f_2 logEvent = new q8.f_2(eventBuilder);
                m4.t_2 versionTask = visionLogger.e;
                // Uses the version task's result once it is done, otherwise the value computed
                // from `visionLogger.g`.
                String appVersion = versionTask.h() ? (String) versionTask.f() : n3.l_2.c.a(visionLogger.g);
                Object lock = l7.f_2.b;
                // The log event is sent on the l7.o_2 executor, not on the analysis thread.
                l7.o_2.INSTANCE.execute(new g8_2(visionLogger, logEvent, event, appVersion));
            }
            m4.t_2 result = scanner.a(inputImage);
            result.d(new o_2(12, checkEligibilityFragment));
            result.j(new EventAdapter(12, checkEligibilityFragment));
            // This mode-14 dispatcher wraps the frame, and its `g` closes the frame.
            result.i(new CallbackDispatcher(14, arg));
        }
    }

    @Override
    public final void g(m4.i_2 arg) {
        // Closes the frame for whatever task result arrives, releasing it for reuse.
        androidx.camera.core.l_2 imageProxy = (androidx.camera.core.l_2) this.target;
        int i = CheckEligibilityFragment.j0;
        yd.h_2.f(imageProxy, "$imageProxy");
        yd.h_2.f(arg, "it");
        imageProxy.close();
    }

    @Override
    public final void h(Exception arg) {
        // The exception message may be null and is passed on as-is on callback.a's executor.
        j6.e_2 callback = (j6.e_2) ((j6.k0_2.a_2) this.target);
        callback.a.execute(new i_2(10, callback.b, arg.getMessage()));
    }

    @Override
    public final void c() {}

    @Override
    public final Object d(Object arg) {
        return NullConverterFactory.a((fi.f_2) this.target, (ug.f0_2) arg);
    }

    public final boolean i(h1.l_2 arg, int i, Bundle bundle) {
        View view = (View) this.target;
        boolean returnValue = false;
        // With API 25+ and flag bit 1 set, permission is requested first. If that request throws,
        // the content is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                arg.a.d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return returnValue;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) arg.a.b();
            // The caller's Bundle is copied, not modified, before the content info is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        h1.l_2.c_2 inputContentInfoCompat = arg.a;
        ClipData clipData = new ClipData(inputContentInfoCompat.a(), new ClipData.Item(inputContentInfoCompat.c()));
        // API 31+ uses a different builder class; both receive the same clip and arguments.
        f1.g_2.b_2 builder = Build.VERSION.SDK_INT >= 31 ? new f1.g_2.a_2(clipData, 2) : new f1.g_2.c_2(clipData, 2);
        builder.a(inputContentInfoCompat.e());
        builder.setExtras(bundle);
        // Returns true only when `l` returns null for the built payload.
        if (f1.u0_2.l(view, builder.build()) == null) {
            returnValue = true;
        }
        return returnValue;
    }
}

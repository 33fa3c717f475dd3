/*
 * Routes many unrelated callbacks through one class: each interface method casts `target` to the
 * type it needs, and only attachCompleter and onActivityResult switch on `mode`. The future
 * resolvers either store a completer on a camera object or start work that completes it later, and
 * return a debug tag. The analyzer turns a camera frame into an InputImage, may log image
 * telemetry, and starts a barcode scan. It attaches a mode-14 instance of this class so that the
 * frame is closed when the scan task finishes. The remaining methods forward location, activity
 * results, failures, response conversion and IME content to their targets, so each caller must
 * pair mode and target correctly or a ClassCastException follows.
 */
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

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ProcessingImageReader;
import androidx.camera.core.impl.CameraXExecutors;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.SessionProcessorSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import com.garvemex.fismobile.api.util.NullConverterFactory;
import com.garvemex.fismobile.fragment.claims.ClaimReceiptFragment;
import com.garvemex.fismobile.fragment.eligibility.CheckEligibilityFragment;

import callbacks.ExecutorFailureListener;
import telemetry.EventType;
import telemetry.InputImageDetails;
import telemetry.InputImageFormat;
import telemetry.InputImageInfo;
import telemetry.InputImageSource;
import telemetry.LogEvent;
import telemetry.LogEventBuilder;
import telemetry.LogTask;
import telemetry.LoggingOptions;
import telemetry.VisionLogger;
import telemetry.VisionLoggers;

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
 * Each instance is built for one pairing of mode and target; methods that do not switch on mode
 * cast target the same way whatever mode holds.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, androidx.arch.core.util.Function, ProcessingImageReader.e_2, InputConnectionCompat.OnCommitContentListener, OnFailureListener, Converter, ActivityResultCallback, ImageAnalysis.Analyzer, OnCompleteListener, OnSuccessListener {
    /**
     * Read only by attachCompleter and onActivityResult; a value those switches do not list falls
     * to their default branch.
     */
    public final int mode;
    /**
     * The object a callback acts on; its required type depends on the method called and, for the
     * switching methods, on mode.
     */
    public final Object target;

    public CallbackDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns a tag naming the operation, while the completer is kept or passed on so that the
     * future resolves later. Any mode other than 0, 1, 3, 4, 6 and 7 takes the default branch and
     * needs a TextureViewImplementation target.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer arg) {
        switch (mode) {
            case 0:
                Camera2CapturePipeline.AePreCaptureTask holder = (Camera2CapturePipeline.AePreCaptureTask) target;
                FocusMeteringControl cameraControlSessionCallback = holder.cameraControl.focusMeteringControl;
                // When `b` is false the future fails at once and no request is sent, but the flag
                // on `holder.b` further down is still set.
                if (!cameraControlSessionCallback.b) {
                    arg.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    CaptureConfig.Builder captureConfigBuilder = new CaptureConfig.Builder();
                    captureConfigBuilder.c = cameraControlSessionCallback.c;
                    captureConfigBuilder.e = true;
                    MutableOptionsBundle deviceConfigBuilder = MutableOptionsBundle.create();
                    // A one-off capture request that sets the AE precapture trigger to 1. The
                    // completer goes to the AePreCaptureCallback, so it is not completed here.
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer value = 1;
                    deviceConfigBuilder.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), value);
                    captureConfigBuilder.addImplementationOptions(new Camera2ImplConfig(OptionsBundle.from(deviceConfigBuilder)));
                    captureConfigBuilder.b(new AePreCaptureCallback(arg));
                    // The config goes out as a one-element list through the control's `a.q`.
                    cameraControlSessionCallback.a.q(Collections.singletonList(captureConfigBuilder.d()));
                }
                // Reached on both paths, whether the precapture request was sent or the future was
                // failed.
                holder.b.b = true;
                return "AePreCapture";
            case 1:
                ((Camera2CapturePipeline.ResultListener) target).completer = arg;
                return "waitFor3AResult";
            // The completer is only stored on the workaround; the tag includes the workaround's
            // string form.
            case 3:
                WaitForRepeatingRequestStart holder2 = (WaitForRepeatingRequestStart) target;
                holder2.d = arg;
                return "WaitForRepeatingRequestStart[" + holder2 + "]";
            case 4:
                Camera2CameraControl holder3 = (Camera2CameraControl) target;
                holder3.getClass();
                // The clearing runs on the control's executor `d` with the completer passed along,
                // so this method returns before the options are cleared.
                ClearCaptureRequestOptionsTask runnable = new ClearCaptureRequestOptionsTask(5, holder3, arg);
                holder3.d.execute(runnable);
                return "clearCaptureRequestOptions";
            case 6:
                ProcessingImageReader holder4 = (ProcessingImageReader) target;
                // Assigned while holding lock `a`, so code that reads `k` under the same lock sees
                // the completer.
                synchronized (holder4.a) {
                    holder4.k = arg;
                }
                return "ProcessingImageReader-close";
            case 7:
                ListenableFuture future = (ListenableFuture) target;
                // Copies the outcome of `future` into the completer on the calling thread; the
                // false first argument keeps cancellation of the new future from reaching
                // `future`, as the tag says.
                Futures.propagateTransform(false, future, arg, CameraXExecutors.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            default:
                ((TextureViewImplementation) target).nextFrameCompleter.set(arg);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final Object apply(Object arg) {
        // Runs after the session-open step yields Void. It requires state SESSION_INITIALIZED, and
        // every shared surface must be a SessionProcessorSurface; a non-matching surface reaches the check with its
        // message before any cast.
        ProcessingCaptureSession session = (ProcessingCaptureSession) this.target;
        Void unused = (Void) arg;
        SessionProcessor sessionProcessor = session.sessionProcessor;
        boolean operational = session.processorState == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED;
        androidx.core.util.Preconditions.checkArgument(operational, "Invalid state state:" + session.processorState);
        // The session's surfaces from `g.b()` are copied into a typed list; the check runs on each
        // one before it is added.
        List shared = session.g.b();
        ArrayList arrayList = new ArrayList();
        Iterator it = shared.iterator();
        while (it.hasNext()) {
            DeferrableSurface next = (DeferrableSurface) it.next();
            androidx.core.util.Preconditions.checkArgument(next instanceof SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            arrayList.add((SessionProcessorSurface) next);
        }
        new Camera2RequestProcessor(sessionProcessor, arrayList);
        session.getClass();
        // The state moves to ON_CAPTURE_SESSION_STARTED only after onCaptureSessionStart returns,
        // so if that call throws the state stays SESSION_INITIALIZED.
        session.sessionProcessor.onCaptureSessionStart();
        session.processorState = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED;
        SessionConfig sessionConfig = session.sessionConfig;
        // A session config that was already stored is applied only now, once the processor has
        // started.
        if (sessionConfig != null) {
            session.g(sessionConfig);
        }
        // `j` is set to null before `d` is called, so the same pending array is not handed on
        // twice.
        if (session.j != null) {
            List asList = Arrays.asList(session.j);
            session.j = null;
            session.d(asList);
        }
        // Returns null to match the Void result the chain expects.
        return null;
    }

    /**
     * Forwards the Location from the task to the Kotlin function in target; a null target fails
     * the not-null check before the call.
     */
    @Override
    public final void onSuccess(Object arg) {
        Function1 callback = (Function1) this.target;
        Location location = (Location) arg;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(location);
    }

    /**
     * Mode 12 serves the claim receipt screen; every other mode treats target as a
     * BaseWebViewFragment.
     */
    @Override
    public final void onActivityResult(Object arg) {
        BaseWebViewFragment baseWebViewFragment;
        ResultEvent result;
        switch (this.mode) {
            // The claim screen navigates back only when `result.ok` is true; otherwise the event is
            // ignored.
            case 12:
                ClaimReceiptFragment claimReceiptFragment = (ClaimReceiptFragment) this.target;
                result = (ResultEvent) arg;
                Intrinsics.checkNotNullParameter(claimReceiptFragment, "this$0");
                if (result.ok) {
                    FragmentExtensions.activityFromFragment(claimReceiptFragment).onBackPressed();
                    return;
                }
                return;
            default:
                baseWebViewFragment = (BaseWebViewFragment) this.target;
                result = (ResultEvent) arg;
                Intrinsics.checkNotNullParameter(baseWebViewFragment, "this$0");
                // The result is handled in a coroutine on the fragment's lifecycle scope, which
                // runs once the fragment is at least CREATED, not necessarily during this
                // callback.
                LifecycleOwnerKt.getLifecycleScope(baseWebViewFragment).launchWhenCreated(new HandleResultBlock(result, baseWebViewFragment, null));
                return;
        }
    }

    @Override
    public final void analyze(ImageProxy arg) {
        // Per-frame barcode analysis. A new scanner is built on every call. Listeners on the
        // result, including the one that closes the frame, are attached only when the frame has an
        // Image; a frame without one is closed at once.
        CheckEligibilityFragment checkEligibilityFragment = (CheckEligibilityFragment) this.target;
        Intrinsics.checkNotNullParameter(checkEligibilityFragment, "this$0");
        BarcodeScanner scanner = BarcodeScanning.getClient();
        final Image mediaImage = arg.getImage();
        if (mediaImage != null) {
            // Rotation is read first; the time taken next marks the start of InputImage
            // construction for the telemetry duration.
            int rotationDegrees = arg.getImageInfo().getRotationDegrees();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            boolean validRotation = rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180
                    || rotationDegrees == 270;
            Preconditions.checkArgument(validRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
            // Format 256 is JPEG and 35 is YUV_420_888, as the message says; any other format
            // throws IllegalArgumentException.
            Preconditions.checkArgument(mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35,
                    "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = mediaImage.getPlanes();
            InputImage inputImage;
            int imageByteSize;
            if (mediaImage.getFormat() == 256) {
                // For JPEG the logged size is the encoded byte count, the limit of the single
                // plane's buffer.
                imageByteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                Preconditions.checkArgument(mediaImage.getFormat() == 256, "Only JPEG is supported now");
                Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                // Rewinding makes the copy start at position 0, so the whole encoded buffer is
                // read whatever its position was.
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int bitmapWidth = decoded.getWidth();
                int bitmapHeight = decoded.getHeight();
                Bitmap rotated;
                // The rotation is applied to the pixels here, so the InputImage is created with
                // rotation 0; for example, a 640x480 JPEG at 90 degrees becomes a 480x640 bitmap,
                // while 0 degrees gives a plain copy.
                if (rotationDegrees == 0) {
                    rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                }
                inputImage = InputImage.fromBitmap(rotated, 0);
            } else {
                // Each non-null plane buffer is rewound so the YUV data is read from its start.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees);
                // The size estimate is 1.5 times the first plane's limit; for example, a limit of
                // 307200 gives 307200 * 3 / 2 = 460800 bytes.
                imageByteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            // Format and size come from the original Image, so for a rotated JPEG the logged width
            // and height are from before rotation.
            int format = mediaImage.getFormat();
            int imageHeight = mediaImage.getHeight();
            int imageWidth = mediaImage.getWidth();
            VisionLogger visionLogger;
            synchronized (VisionLoggers.class) {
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
                // The logger is fetched while holding the VisionLoggers class lock.
                visionLogger = VisionLoggers.get(new LoggingOptions("vision-common", true, 1));
            }
            // Construction time in milliseconds, from just before the format checks to now.
            long constructionTime = SystemClock.elapsedRealtime() - elapsedRealtime;
            EventType event = EventType.INPUT_IMAGE_CONSTRUCTION;
            visionLogger.getClass();
            long now = SystemClock.elapsedRealtime();
            HashMap lastLogTimes = visionLogger.i;
            // Log this event at most once every 30 seconds
            if (lastLogTimes.get(event) == null
                    || now - (Long) lastLogTimes.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
                // The time is stored before the event is built, so if building the event throws,
                // the next 30 seconds are still suppressed.
                lastLogTimes.put(event, now);
                InputImageInfo imageInfo = new InputImageInfo();
                // Maps the frame format to the logged enum: -1 is BITMAP, 35 YUV_420_888,
                // 842094169 YV12, 16 NV16, 17 NV21, and anything else UNKNOWN_FORMAT, so a JPEG
                // frame (256) is logged as UNKNOWN_FORMAT.
                imageInfo.c = format != -1
                        ? format != 35
                        ? format != 842094169
                        ? format != 16 ? format != 17 ? InputImageFormat.UNKNOWN_FORMAT : InputImageFormat.NV21 : InputImageFormat.NV16 : InputImageFormat.YV12
                        : InputImageFormat.YUV_420_888 : InputImageFormat.BITMAP;
                imageInfo.b = InputImageSource.ANDROID_MEDIA_IMAGE;
                // Each value is masked to clear the sign bit, so a negative input is logged as
                // non-negative; for example, -1 becomes 2147483647.
                imageInfo.d = Integer.valueOf(imageByteSize).intValue() & 0x7fffffff;
                imageInfo.f = Integer.valueOf(imageHeight).intValue() & 0x7fffffff;
                imageInfo.e = Integer.valueOf(imageWidth).intValue() & 0x7fffffff;
                imageInfo.a = Long.valueOf(constructionTime) & 0x7fffffffffffffffL;
                imageInfo.g = Integer.valueOf(rotationDegrees).intValue() & 0x7fffffff;
                InputImageDetails imageDetails = new InputImageDetails(imageInfo);
                LogEventBuilder eventBuilder = new LogEventBuilder();
                eventBuilder.i = imageDetails;
                LogEvent logEvent = new LogEvent(eventBuilder);
                // The app version comes from task `e` when it succeeded, otherwise from
                // LibraryVersion for the name in `g`.
                Task versionTask = visionLogger.e;
                String appVersion = versionTask.isSuccessful() ? (String) versionTask.getResult() : LibraryVersion.getInstance().getVersion(visionLogger.g);
                // The log event is sent on ML Kit's worker executor, not on the analysis thread.
                MLTaskExecutor.workerThreadExecutor().execute(new LogTask(visionLogger, logEvent, event, appVersion));
            }
            Task result = scanner.process(inputImage);
            // Success goes to the fragment's barcode listener, and failure goes to
            // EventAdapter.onFailure, which shows the exception message as a toast.
            result.addOnSuccessListener(new BarcodeSuccessListener(12, checkEligibilityFragment));
            result.addOnFailureListener(new EventAdapter(12, checkEligibilityFragment));
            // This mode-14 dispatcher wraps the frame, and its `onComplete` closes the frame.
            result.addOnCompleteListener(new CallbackDispatcher(14, arg));
        } else {
            // Closing a frame that has no Image lets the analyzer receive the next frame.
            arg.close();
        }
    }

    /**
     * Closes the frame whether the scan succeeded, failed or was cancelled, since a complete
     * listener is called for every outcome.
     */
    @Override
    public final void onComplete(Task arg) {
        ImageProxy imageProxy = (ImageProxy) this.target;
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(arg, "it");
        imageProxy.close();
    }

    /**
     * Runs a FailureMessageTask on the listener's executor `a`, aimed at `b` and carrying the
     * exception message, which may be null.
     */
    @Override
    public final void onFailure(Exception arg) {
        ExecutorFailureListener callback = (ExecutorFailureListener) this.target;
        callback.a.execute(new FailureMessageTask(10, callback.b, arg.getMessage()));
    }

    @Override
    public final void c() {}

    /**
     * Delegates conversion of the response body to NullConverterFactory.convertOrNull with the
     * wrapped converter in target.
     */
    @Override
    public final Object convert(Object arg) throws java.io.IOException {
        return NullConverterFactory.convertOrNull((Converter) this.target, (ResponseBody) arg);
    }

    /**
     * Turns content committed by an IME into a ContentInfoCompat and offers it to the view; it
     * returns true only when performReceiveContent returns null, meaning the view consumed all of
     * it.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat arg, int i, Bundle bundle) {
        View view = (View) this.target;
        boolean returnValue = false;
        // On API 25 and later with flag bit 1 set, read permission for the content is requested
        // first; if that throws, the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                arg.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return returnValue;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) arg.unwrap();
            // The caller's bundle is copied rather than changed before the platform
            // InputContentInfo is added; below API 25 or without the flag, the bundle is passed on
            // as given, possibly null.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContentInfoCompat inputContentInfoCompat = arg;
        // The clip carries the content description and a single item with the content URI.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(bundle);
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            returnValue = true;
        }
        return returnValue;
    }
}

/*
 * Routes several callbacks through one class: `mode` matters only in attachCompleter and
 * onScrollChange, and every other method casts `target` to the single type it handles. It stores
 * close or termination completers on CameraX objects and installs a CameraX instance into the
 * shared ProcessCameraProvider. It also starts an immediate in-app update when one is allowed,
 * forwards fragment results, fills a deferred Crashlytics native component and launches webview
 * result handling. Finally, it logs a scrolled-to-bottom event once per fragment and shows scan
 * failures as toasts.
 */
package app.camera;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.camera.core.CameraX;
import androidx.camera.core.CaptureProcessorPipeline;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import app.core.Toasts;

import com.garvemex.fismobile.activity.ActivityLogin;
import com.garvemex.fismobile.fragment.eligibility.CheckEligibilityFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import account.preferences.ScrollTrackingFragment;
import account.preferences.ScrollingFragment;
import account.preferences.TrackerFragment;
import app.ui.listeners.ResultEvent;
import util.FragmentExtensions;
import webview.ApplyResultBlock;
import webview.BaseWebViewFragment;

public final class EventAdapter implements CallbackToFutureAdapter.Resolver, androidx.arch.core.util.Function, androidx.fragment.app.FragmentResultListener, Deferred.DeferredHandler, OnSuccessListener, NestedScrollView.OnScrollChangeListener, OnFailureListener, androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final Object target;

    public EventAdapter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Stores the termination completer under the surface's lock `a`, so code that reads `d` under
     * that lock sees it; the tag includes the surface's string form.
     */
    private final String terminateSurface(CallbackToFutureAdapter.Completer arg) {
        DeferrableSurface surface = (DeferrableSurface) this.target;
        synchronized (surface.a) {
            surface.d = arg;
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer arg) {
        // Mode 1 needs a CaptureProcessorPipeline target; every other mode treats the target as a
        // DeferrableSurface.
        switch (this.mode) {
            case 1:
                CaptureProcessorPipeline pipeline = (CaptureProcessorPipeline) this.target;
                // The close completer is written under the pipeline's lock object `h`.
                synchronized (pipeline.h) {
                    pipeline.k = arg;
                }
                return "CaptureProcessorPipeline-close";
            default:
                return terminateSurface(arg);
        }
    }

    /**
     * Writes the CameraX instance into the static provider `f` and returns that same provider, so
     * every caller receives one shared instance.
     */
    @Override
    public final Object apply(Object arg) {
        Context context = (Context) this.target;
        CameraX cameraX = (CameraX) arg;
        ProcessCameraProvider cameraProvider = ProcessCameraProvider.f;
        cameraProvider.e = cameraX;
        ContextUtil.getApplicationContext(context);
        cameraProvider.getClass();
        return cameraProvider;
    }

    @Override
    public final void onSuccess(Object arg) {
        ActivityLogin activityLogin = (ActivityLogin) this.target;
        AppUpdateInfo updateInfo = (AppUpdateInfo) arg;
        Intrinsics.checkNotNullParameter(activityLogin, "this$0");
        // An immediate update starts when availability is 2 (update available) and the IMMEDIATE
        // type is allowed, or when availability is 3 (a developer-triggered update already in
        // progress) whatever types are allowed.
        if ((updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) || updateInfo.updateAvailability() == 3) {
            // The log label tells a fresh update from a resumed one, followed by the available
            // version code.
            ActivityLogin.logUpdate(updateInfo.updateAvailability() == 2 ? "Update:Version code available " + updateInfo.availableVersionCode() : "Developer:Version code available " + updateInfo.availableVersionCode());
            // The update result returns to the activity under its updateRequestCode.
            try {
                ((AppUpdateManager) activityLogin.appUpdateManager.getValue()).startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activityLogin, activityLogin.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged and printed; the activity carries on without the
                // update.
                ActivityLogin.logUpdate("SendIntentException " + e);
                e.printStackTrace();
            }
        } else {
            ActivityLogin.logUpdate("update01:Update not available");
        }
    }

    /**
     * Passes the request key and bundle straight to the Kotlin function; only the key is checked
     * for null.
     */
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Function2 callback = (Function2) this.target;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(str, "p0");
        callback.invoke(str, bundle);
    }

    /**
     * Called when the deferred Crashlytics native component becomes available; the proxy's
     * reference `b` then holds it.
     */
    @Override
    public final void handle(Provider arg) {
        CrashlyticsNativeComponentDeferredProxy productRepository = (CrashlyticsNativeComponentDeferredProxy) this.target;
        productRepository.getClass();
        CrashlyticsNativeComponent value = (CrashlyticsNativeComponent) arg.get();
        productRepository.b.set(value);
    }

    /**
     * Like CallbackDispatcher's default result branch, this handles the result in a
     * lifecycle-scope coroutine once the fragment is created, but it runs ApplyResultBlock instead
     * of HandleResultBlock.
     */
    @Override
    public final void onActivityResult(Object arg) {
        BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) this.target;
        ResultEvent result = (ResultEvent) arg;
        int i = BaseWebViewFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(baseWebViewFragment, "this$0");
        LifecycleOwnerKt.getLifecycleScope(baseWebViewFragment).launchWhenCreated(new ApplyResultBlock(result, baseWebViewFragment, null));
    }

    /**
     * The third argument is the new vertical offset in the listener contract; each mode checks it
     * against the bottom for a different fragment.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        switch (this.mode) {
            case 9:
                ScrollingFragment scrollingFragment = (ScrollingFragment) this.target;
                int i2 = ScrollingFragment.m0;
                Intrinsics.checkNotNullParameter(scrollingFragment, "this$0");
                Intrinsics.checkNotNull(nestedScrollView);
                // The bottom is reached when the offset is at least the child height minus the
                // view height; for example, a 2000-pixel child in an 800-pixel view triggers at
                // 1200, and the flag `k0` limits the event to once per fragment instance.
                if (i >= (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()) * 1 && !scrollingFragment.k0) {
                    AnalyticsLogger.log(FragmentExtensions.activityFromFragment(scrollingFragment).getAnalytics(), AnalyticsEvent.SCROLLED_TO_BOTTOM);
                    scrollingFragment.k0 = true;
                    return;
                }
                break;
            case 10:
                TrackerFragment trackerFragment = (TrackerFragment) this.target;
                int i3 = TrackerFragment.v0_3;
                Intrinsics.checkNotNullParameter(trackerFragment, "this$0");
                Intrinsics.checkNotNull(nestedScrollView);
                // Same rule as above, with `l0` as the once-only flag on this fragment.
                if (i >= (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()) * 1 && !trackerFragment.l0) {
                    AnalyticsLogger.log(FragmentExtensions.activityFromFragment(trackerFragment).getAnalytics(), AnalyticsEvent.SCROLLED_TO_BOTTOM);
                    trackerFragment.l0 = true;
                    return;
                }
                break;
            default:
                ScrollTrackingFragment scrollTrackingFragment = (ScrollTrackingFragment) this.target;
                int i4 = ScrollTrackingFragment.n0;
                Intrinsics.checkNotNullParameter(scrollTrackingFragment, "this$0");
                Intrinsics.checkNotNull(nestedScrollView);
                // Same rule, with `m0` as the once-only flag on this fragment.
                if (i >= (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()) * 1 && !scrollTrackingFragment.m0) {
                    AnalyticsLogger.log(FragmentExtensions.activityFromFragment(scrollTrackingFragment).getAnalytics(), AnalyticsEvent.SCROLLED_TO_BOTTOM);
                    scrollTrackingFragment.m0 = true;
                    return;
                }
                break;
        }
    }

    @Override
    public final void onFailure(Exception arg) {
        CheckEligibilityFragment checkEligibilityFragment = (CheckEligibilityFragment) this.target;
        int i = CheckEligibilityFragment.INIT_MARKER;
        Intrinsics.checkNotNullParameter(checkEligibilityFragment, "this$0");
        String message = arg.getMessage();
        // A null message becomes an empty string, so Toasts.show always receives a non-null value.
        if (message == null) {
            message = "";
        }
        Toasts.show(checkEligibilityFragment, message);
    }
}

package app.camera;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.core.widget.NestedScrollView;

import app.core.sb_2;

import com.garvemex.fismobile.activity.ActivityLogin;
import com.garvemex.fismobile.fragment.eligibility.CheckEligibilityFragment;

import account.preferences.ScrollTrackingFragment;
import account.preferences.ScrollingFragment;
import account.preferences.TrackerFragment;
import app.ui.listeners.ResultEvent;
import util.FragmentExtensions;
import webview.ApplyResultBlock;
import webview.BaseWebViewFragment;

/**
 * Same scheme as the other adapter. `mode` picks the branch in `a` (1, otherwise surface
 * termination) and `g` (9, 10, otherwise), and `target` must match that branch's type.
 */
public final class EventAdapter implements v0_2.a_2, k0.c_2.c_3, androidx.camera.core.h_2.h_3.b_2, m.a_2, androidx.fragment.app.k0_2, z6.a_2.a_3, m4.f_2, NestedScrollView.c_2, m4.e_2, androidx.activity.result.b_2 {
    public final int mode;
    public final Object target;

    public EventAdapter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final String terminateSurface(k0.c_2.a_2 arg) {
        androidx.camera.core.impl.j0_2 surface = (androidx.camera.core.impl.j0_2) this.target;
        // Stored under the surface's own lock so other threads locking `surface.a` see it.
        synchronized (surface.a) {
            surface.d = arg;
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final String a(k0.c_2.a_2 arg) {
        switch (this.mode) {
            case 1:
                v.x_2 pipeline = (v.x_2) this.target;
                synchronized (pipeline.h) {
                    pipeline.k = arg;
                }
                return "CaptureProcessorPipeline-close";
            default:
                return terminateSurface(arg);
        }
    }

    @Override
    public final Object apply(Object arg) {
        // Assigns `cameraX` into the shared instance `d_2.f` and returns that same object, so each
        // call overwrites its `e`.
        Context context = (Context) this.target;
        v.t_2 cameraX = (v.t_2) arg;
        androidx.camera.lifecycle.d_2 cameraProvider = androidx.camera.lifecycle.d_2.f;
        cameraProvider.e = cameraX;
        w.e_2.a(context);
        cameraProvider.getClass();
        return cameraProvider;
    }

    @Override
    public final void b(Object arg) {
        ActivityLogin activityLogin = (ActivityLogin) this.target;
        t5.a_2 updateInfo = (t5.a_2) arg;
        int i = ActivityLogin.X;
        yd.h_2.f(activityLogin, "this$0");
        // Update flow starts when `b` is 2 and `a(...)` finds an option, or whenever `b` is 3. A
        // SendIntentException is logged and not rethrown.
        if ((updateInfo.b == 2 && updateInfo.a(t5.c_2.c()) != null) || updateInfo.b == 3) {
            ActivityLogin.V(updateInfo.b == 2 ? "Update:Version code available " + updateInfo.a : "Developer:Version code available " + updateInfo.a);
            try {
                ((t5.b_2) activityLogin.U.getValue()).b(updateInfo, activityLogin, activityLogin.V);
            } catch (IntentSender.SendIntentException e) {
                ActivityLogin.V("SendIntentException " + e);
                e.printStackTrace();
            }
        } else {
            ActivityLogin.V("update01:Update not available");
        }
    }

    @Override
    public final void c(String str, Bundle bundle) {
        xd.p_2 callback = (xd.p_2) this.target;
        yd.h_2.f(callback, "$tmp0");
        yd.h_2.f(str, "p0");
        callback.i(str, bundle);
    }

    @Override
    public final void d(z6.b_2 arg) {
        f6.c_2 productRepository = (f6.c_2) this.target;
        productRepository.getClass();
        a6.a_2 value = (a6.a_2) arg.get();
        productRepository.b.set(value);
    }

    @Override
    public final void e(Object arg) {
        BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) this.target;
        ResultEvent result = (ResultEvent) arg;
        int i = BaseWebViewFragment.NO_FLAGS;
        yd.h_2.f(baseWebViewFragment, "this$0");
        sb_2.k(baseWebViewFragment).b(new ApplyResultBlock(result, baseWebViewFragment, null));
    }

    @Override
    public final void g(NestedScrollView nestedScrollView, int i) {
        switch (this.mode) {
            case 9:
                ScrollingFragment scrollingFragment = (ScrollingFragment) this.target;
                int i2 = ScrollingFragment.m0;
                yd.h_2.f(scrollingFragment, "this$0");
                yd.h_2.c(nestedScrollView);
                if (i >= (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()) * 1 && !scrollingFragment.k0) {
                    za.m_2.m(FragmentExtensions.f(scrollingFragment).y(), za.q_2.i0);
                    scrollingFragment.k0 = true;
                    return;
                }
                break;
            case 10:
                TrackerFragment trackerFragment = (TrackerFragment) this.target;
                int i3 = TrackerFragment.v0_3;
                yd.h_2.f(trackerFragment, "this$0");
                yd.h_2.c(nestedScrollView);
                if (i >= (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()) * 1 && !trackerFragment.l0) {
                    za.m_2.m(FragmentExtensions.f(trackerFragment).y(), za.q_2.i0);
                    trackerFragment.l0 = true;
                    return;
                }
                break;
            default:
                ScrollTrackingFragment scrollTrackingFragment = (ScrollTrackingFragment) this.target;
                int i4 = ScrollTrackingFragment.n0;
                yd.h_2.f(scrollTrackingFragment, "this$0");
                yd.h_2.c(nestedScrollView);
                if (i >= (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight()) * 1 && !scrollTrackingFragment.m0) {
                    za.m_2.m(FragmentExtensions.f(scrollTrackingFragment).y(), za.q_2.i0);
                    scrollTrackingFragment.m0 = true;
                    return;
                }
                break;
        }
    }

    @Override
    public final void h(Exception arg) {
        CheckEligibilityFragment checkEligibilityFragment = (CheckEligibilityFragment) this.target;
        int i = CheckEligibilityFragment.j0;
        yd.h_2.f(checkEligibilityFragment, "this$0");
        String message = arg.getMessage();
        // A null message is shown as an empty string.
        if (message == null) {
            message = "";
        }
        sb_2.r(checkEligibilityFragment, message);
    }
}

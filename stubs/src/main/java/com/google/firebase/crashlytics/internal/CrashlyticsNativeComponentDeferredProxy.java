/* Stand-in for firebase-crashlytics (not served): holds the native component once its provider is there. */
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    /** The available component (availableNativeComponent). */
    public final AtomicReference<CrashlyticsNativeComponent> b = new AtomicReference<>(null);
}

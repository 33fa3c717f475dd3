/* Stand-in for firebase-crashlytics (not served): the native component a deferred provider hands over. */
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}

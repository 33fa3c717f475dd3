/* Stand-in for firebase-common (not served): the version-extractor interface of LibraryVersionComponent. */
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}

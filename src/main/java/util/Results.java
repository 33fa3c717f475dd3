package util;

import kotlin.ResultKt;

/**
 * The result a compiled suspend function resumes with: its value, or the failure it throws.
 */
public final class Results {
    private Results() {
    }

    public static Object valueOf(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}

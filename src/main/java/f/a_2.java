package f;

import kotlin.ResultKt;

public final class a_2 {
    /** Rethrows the exception of a failed result. */
    public static void m(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void h(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}

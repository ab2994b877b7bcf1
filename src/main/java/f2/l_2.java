package f2;

import kotlin.jvm.internal.Intrinsics;

public final class l_2 {
    /** Throws when a parameter declared non-null is null. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}

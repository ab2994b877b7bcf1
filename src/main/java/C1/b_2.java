package C1;

import android.content.Context;

public final class b_2 {
    /** The app's component for an entry-point interface: the application, which implements it. */
    public static <T> T c(Context context, Class<T> entryPoint) {
        return entryPoint.cast(context.getApplicationContext());
    }
}

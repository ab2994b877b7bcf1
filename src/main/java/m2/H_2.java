package m2;

import kotlinx.coroutines.Dispatchers;

/** Reading c loads the dispatchers. */
public final class H_2 {
    public static int c;

    static {
        Dispatchers.getMain();
    }
}

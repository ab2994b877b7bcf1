package app.fragment;

import C1.b_2;

import android.content.Context;

import f.a_2;

import java.util.Set;

public final class FragmentContextFix {

    public interface FlagProvider {
        Set<Boolean> getFlags();
    }

    /**
     * At most one flag may be bound. With none bound the fix defaults to enabled; otherwise the
     * single bound value decides.
     */
    public static boolean isContextFixEnabled(Context context) {
        FlagProvider flags = (FlagProvider) b_2.c(context, FlagProvider.class);
        Set<Boolean> set = flags.getFlags();
        a_2.h(set.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (set.isEmpty()) {
            return true;
        }
        return set.iterator().next();
    }
}

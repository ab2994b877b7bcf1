/*
 * Decides whether the fragment getContext fix is on by reading a Hilt-bound set of Boolean flags
 * through an application entry point.
 */
package app.fragment;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentContextFix {

    public interface FlagProvider {
        Set<Boolean> getFlags();
    }

    public static boolean isContextFixEnabled(Context context) {
        FlagProvider flags = EntryPointAccessors.fromApplication(context, FlagProvider.class);
        Set<Boolean> set = flags.getFlags();
        Preconditions.checkState(set.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // An empty set means nothing was bound, so the fix defaults to on; otherwise the single
        // bound value decides.
        if (set.isEmpty()) {
            return true;
        }
        return set.iterator().next();
    }
}

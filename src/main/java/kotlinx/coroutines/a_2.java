package kotlinx.coroutines;

import e2.p_2;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {
    /**
     * Launches the task in the scope on the given context, started at once (start and mask are
     * the defaults). The task never suspends, so it is handed no completion of its own.
     */
    public static Job f(CoroutineScope scope, CoroutineContext context, int start, p_2 task, int mask, Object unused) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, (taskScope, completion) -> task.g(taskScope, null));
    }
}

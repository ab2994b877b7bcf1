package Z1;

import X1.d_2;

/** The base of each task: o runs its body, l makes a fresh task for a completion. */
public abstract class i_2 implements d_2<Object> {
    public i_2(int arity, d_2 completion) {
    }

    public abstract Object o(Object state);

    public abstract d_2<?> l(Object value, d_2<?> completion);
}

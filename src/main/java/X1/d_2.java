package X1;

/** A continuation of a task that yields T. */
public interface d_2<T> {
}

package f2;

/** A mutable holder of one object. */
public final class o_2 {
    public Object a;
}

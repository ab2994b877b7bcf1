package Z1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the class, file, lines and method that a task was made from. */
@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    String c();

    String f();

    int[] l();

    String m();
}

/*
 * Declares a message service whose answer goes back through a reply callback.
 */
package S1;

/** A service that answers a message once through its reply. */
public interface a_2 {
    void c(String message, e_2 reply);

    interface e_2 {
        void a(Object reply);
    }
}

/*
 * Receives one reply from a service, stores it as a string in the shared holder and then releases
 * the latch a waiting thread blocks on.
 */
package app.rsa;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

public final class NullSafeLatchCallback implements S1.a_2.e_2 {
    public final Ref.ObjectRef<String> holder;
    public final CountDownLatch latch;

    public NullSafeLatchCallback(Ref.ObjectRef<String> holder, CountDownLatch countDownLatch) {
        this.holder = holder;
        this.latch = countDownLatch;
    }

    @Override // S1.a_2.e_2
    public final void a(Object reply) {
        String str;
        if (reply == null) {
            str = "";
        } else {
            // A reply that is not a String throws ClassCastException here, so countDown is not
            // reached for that call.
            str = (String) reply;
        }
        holder.element = str;
        latch.countDown();
    }
}

package app.rsa;

import f2.o_2;

import java.util.concurrent.CountDownLatch;

/**
 * Stores the service reply, with null mapped to an empty string, and then releases the latch for
 * the waiting thread.
 */
public final class NullSafeLatchCallback implements S1.a_2.e_2 {
    public final o_2 holder;
    public final CountDownLatch latch;

    public NullSafeLatchCallback(o_2 holder, CountDownLatch countDownLatch) {
        this.holder = holder;
        this.latch = countDownLatch;
    }

    @Override // S1.a_2.e_2
    public final void a(Object obj) {
        String str;
        o_2 resultHolder = this.holder;
        CountDownLatch countDownLatch = this.latch;
        String str2 = (String) obj;
        if (str2 == null) {
            str = "";
        } else {
            str = str2;
        }
        // The write must come before countDown so the waiting thread reads the stored value.
        resultHolder.a = str;
        countDownLatch.countDown();
    }
}

package app.rsa;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

/**
 * Stores the string the service delivers into holder.element and then releases the latch, so a
 * thread blocked in await can read the value.
 */
public final class IndexLatchCallback implements S1.a_2.e_2 {
    public final Ref.ObjectRef<String> holder;
    public final CountDownLatch latch;
    public final int index;

    public IndexLatchCallback(Ref.ObjectRef<String> holder, CountDownLatch countDownLatch, int index) {
        this.index = index;
        this.holder = holder;
        this.latch = countDownLatch;
    }

    @Override // S1.a_2.e_2
    public final void a(Object reply) {
        String str;
        // Both branches act identically; index only selects which one runs.
        switch (index) {
            case 0:
                if (reply != null) {
                    str = (String) reply;
                } else {
                    str = "";
                }
                // The value is written before countDown, so the waiting thread sees it once await
                // returns. A null reply is stored as an empty string.
                holder.element = str;
                latch.countDown();
                return;
            default:
                if (reply != null) {
                    str = (String) reply;
                } else {
                    str = "";
                }
                holder.element = str;
                latch.countDown();
                return;
        }
    }
}

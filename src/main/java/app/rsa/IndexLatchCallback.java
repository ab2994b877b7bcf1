package app.rsa;

import f2.o_2;

import java.util.concurrent.CountDownLatch;

/**
 * Stores the string the service delivers into holder.a and then releases the latch, so a thread
 * blocked in await can read the value.
 */
public final class IndexLatchCallback implements S1.a_2.e_2 {
    public final o_2 holder;
    public final CountDownLatch latch;
    public final int index;

    public IndexLatchCallback(o_2 holder, CountDownLatch countDownLatch, int i) {
        this.index = i;
        this.holder = holder;
        this.latch = countDownLatch;
    }

    @Override // S1.a_2.e_2
    public final void a(Object obj) {
        String str;
        // Both branches act identically; index only selects which one runs.
        switch (index) {
            case 0:
                o_2 resultHolder = this.holder;
                CountDownLatch countDownLatch = this.latch;
                String str2 = (String) obj;
                if (str2 != null) {
                    str = str2;
                } else {
                    str = "";
                }
                // The value is written before countDown, so the waiting thread sees it once await
                // returns. A null reply is stored as an empty string.
                resultHolder.a = str;
                countDownLatch.countDown();
                return;
            default:
                o_2 resultHolder2 = this.holder;
                CountDownLatch countDownLatch2 = this.latch;
                String str3 = (String) obj;
                if (str3 != null) {
                    str = str3;
                } else {
                    str = "";
                }
                resultHolder2.a = str;
                countDownLatch2.countDown();
                return;
        }
    }
}

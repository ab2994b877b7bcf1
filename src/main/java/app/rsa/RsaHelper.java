package app.rsa;

import V1.n_2;

import X1.d_2;

import Z1.e_2;
import Z1.i_2;

import e2.p_2;

import f2.l_2;
import f2.o_2;

import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.internal.k_2;

import m2.H_2;
import m2.Q_2;

import me.riyue.tv.app.MainApplication;

public final class RsaHelper {
    /**
     * Blocks the calling thread until the secret decoder's callback has stored a result, then
     * returns that string. With no decoder available, it returns the preset empty string.
     */
    public static final String decodeCustomSecret(String requestBody) {
        l_2.e(requestBody, "requestBody");
        o_2 result = new o_2();
        // This preset empty string is what gets returned if await is interrupted before the
        // callback stores anything.
        result.a = "";
        // A count of one, because a single countDown, by the callback or for a missing decoder,
        // releases this latch.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Q_2 scope = Q_2.a;
        // read only for its static initialization
        int ignored = H_2.c;
        @e_2(c = "me.riyue.tv.lib.helper.RsaHelper$decodeCustomSecret$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class DecodeCustomSecretTask extends i_2 implements p_2 {
            // Builds a fresh task for the given completion and runs its body at once on the
            // current thread, returning the unit value.
            @Override
            public Object g(Object scopeArg, Object completion) {
                DecodeCustomSecretTask task = new DecodeCustomSecretTask((d_2) completion);
                n_2 unit = n_2.a;
                task.o(unit);
                return unit;
            }

            @Override
            public final Object o(Object state) {
                ((f.a_2) null).m(state);
                S1.a_2 service = MainApplication.getSecretDecoder();
                // With no decoder available, no request is made, and the latch is counted down at
                // once, so the preset empty string is returned.
                if (service != null) {
                    service.c(requestBody, new ModeLatchCallback(result, countDownLatch, 0));
                } else {
                    countDownLatch.countDown();
                }
                return n_2.a;
            }

            DecodeCustomSecretTask(d_2 continuation) {
                super(2, continuation);
            }

            // Each call makes a new task instance. All instances capture the same result holder
            // and latch from the enclosing call.
            @Override
            public final d_2<n_2> l(Object value, d_2<?> completion) {
                return (d_2<n_2>) (d_2) new DecodeCustomSecretTask((d_2) completion);
            }
        }
        // The task only starts the request. The result arrives through the callback, not through
        // the task's return value.
        kotlinx.coroutines.a_2.f(scope, k_2.a, 0, new DecodeCustomSecretTask(null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption the stack trace is printed, and the method returns whatever result.a
            // holds at that moment.
            e.printStackTrace();
        }
        // A null reply never reaches here, because the callback maps it to an empty string.
        return (String) result.a;
    }

    /**
     * Same blocking pattern as decodeCustomSecret, but it uses the private-key decryptor and
     * IndexLatchCallback with index 0.
     */
    public static final String decryptByPrivateKey(String encryptBody) {
        l_2.e(encryptBody, "encryptBody");
        o_2 result = new o_2();
        result.a = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Q_2 scope = Q_2.a;
        // read only for its static initialization
        int ignored = H_2.c;
        @e_2(c = "me.riyue.tv.lib.helper.RsaHelper$decryptByPrivateKey$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class DecryptByPrivateKeyTask extends i_2 implements p_2 {
            @Override
            public Object g(Object scopeArg, Object completion) {
                DecryptByPrivateKeyTask task = new DecryptByPrivateKeyTask((d_2) completion);
                n_2 unit = n_2.a;
                task.o(unit);
                return unit;
            }

            @Override
            public final Object o(Object state) {
                ((f.a_2) null).m(state);
                S1.a_2 service = MainApplication.getPrivateKeyDecryptor();
                if (service != null) {
                    service.c(encryptBody, new IndexLatchCallback(result, countDownLatch, 0));
                } else {
                    countDownLatch.countDown();
                }
                return n_2.a;
            }

            DecryptByPrivateKeyTask(d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final d_2<n_2> l(Object value, d_2<?> completion) {
                return (d_2<n_2>) (d_2) new DecryptByPrivateKeyTask((d_2) completion);
            }
        }
        kotlinx.coroutines.a_2.f(scope, k_2.a, 0, new DecryptByPrivateKeyTask(null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.a;
    }

    /**
     * Same blocking pattern, but it uses the private-key encryptor and a callback that takes no
     * mode or index.
     */
    public static final String encryptByPrivateKey(String requestBody) {
        l_2.e(requestBody, "requestBody");
        o_2 result = new o_2();
        result.a = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Q_2 scope = Q_2.a;
        // read only for its static initialization
        int ignored = H_2.c;
        @e_2(c = "me.riyue.tv.lib.helper.RsaHelper$encryptByPrivateKey$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class EncryptByPrivateKeyTask extends i_2 implements p_2 {
            @Override
            public Object g(Object scopeArg, Object completion) {
                EncryptByPrivateKeyTask task = new EncryptByPrivateKeyTask((d_2) completion);
                n_2 unit = n_2.a;
                task.o(unit);
                return unit;
            }

            @Override
            public final Object o(Object state) {
                ((f.a_2) null).m(state);
                S1.a_2 service = MainApplication.getPrivateKeyEncryptor();
                if (service != null) {
                    service.c(requestBody, new NullSafeLatchCallback(result, countDownLatch));
                } else {
                    countDownLatch.countDown();
                }
                return n_2.a;
            }

            EncryptByPrivateKeyTask(d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final d_2<n_2> l(Object value, d_2<?> completion) {
                return (d_2<n_2>) (d_2) new EncryptByPrivateKeyTask((d_2) completion);
            }
        }
        kotlinx.coroutines.a_2.f(scope, k_2.a, 0, new EncryptByPrivateKeyTask(null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.a;
    }

    /**
     * Takes no input. It sends a fixed key to the domain resolver and waits for the reply through
     * ModeLatchCallback with mode 1.
     */
    public static final String initBackUpDomain() {
        o_2 result = new o_2();
        result.a = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Q_2 scope = Q_2.a;
        // read only for its static initialization
        int ignored = H_2.c;
        @e_2(c = "me.riyue.tv.lib.helper.RsaHelper$initBackUpDomain$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class InitBackUpDomainTask extends i_2 implements p_2 {
            @Override
            public Object g(Object scopeArg, Object completion) {
                InitBackUpDomainTask task = new InitBackUpDomainTask((d_2) completion);
                n_2 unit = n_2.a;
                task.o(unit);
                return unit;
            }

            @Override
            public final Object o(Object state) {
                ((f.a_2) null).m(state);
                S1.a_2 service = MainApplication.getDomainResolver();
                if (service != null) {
                    service.c("YOUR_APP_KEY", new ModeLatchCallback(result, countDownLatch, 1));
                } else {
                    countDownLatch.countDown();
                }
                return n_2.a;
            }

            InitBackUpDomainTask(d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final d_2<n_2> l(Object value, d_2<?> completion) {
                return (d_2<n_2>) (d_2) new InitBackUpDomainTask((d_2) completion);
            }
        }
        kotlinx.coroutines.a_2.f(scope, k_2.a, 0, new InitBackUpDomainTask(null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        return (String) result.a;
    }

    /**
     * Sends the same fixed key to the same resolver as initBackUpDomain, but receives the reply
     * through IndexLatchCallback with index 1.
     */
    public static final String initBaseUrl() {
        o_2 result = new o_2();
        result.a = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Q_2 scope = Q_2.a;
        // read only for its static initialization
        int ignored = H_2.c;
        @e_2(c = "me.riyue.tv.lib.helper.RsaHelper$initBaseUrl$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class InitBaseUrlTask extends i_2 implements p_2 {
            @Override
            public Object g(Object scopeArg, Object completion) {
                InitBaseUrlTask task = new InitBaseUrlTask((d_2) completion);
                n_2 unit = n_2.a;
                task.o(unit);
                return unit;
            }

            @Override
            public final Object o(Object state) {
                ((f.a_2) null).m(state);
                S1.a_2 service = MainApplication.getDomainResolver();
                if (service != null) {
                    service.c("YOUR_APP_KEY", new IndexLatchCallback(result, countDownLatch, 1));
                } else {
                    countDownLatch.countDown();
                }
                return n_2.a;
            }

            InitBaseUrlTask(d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final d_2<n_2> l(Object value, d_2<?> completion) {
                return (d_2<n_2>) (d_2) new InitBaseUrlTask((d_2) completion);
            }
        }
        kotlinx.coroutines.a_2.f(scope, k_2.a, 0, new InitBaseUrlTask(null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.a;
    }
}

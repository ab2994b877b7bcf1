/*
 * Turns asynchronous service calls into blocking string results. Each public method presets a
 * holder to the empty string, makes a latch of count one, and launches a one-shot coroutine on the
 * main dispatcher that looks up a service from MainApplication and passes it the input with a
 * latch callback. The callback writes the reply, or the empty string for null, into the holder and
 * counts down. The caller waits on the latch and returns the holder. The holder and latch are
 * shared between the caller and the task, and the launch must come before the await.
 */
package app.rsa;

import java.util.concurrent.CountDownLatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import me.riyue.tv.app.MainApplication;

public final class RsaHelper {
    /**
     * Blocks the calling thread until the secret decoder's callback has stored a result, then
     * returns that string. With no decoder available, it returns the preset empty string.
     */
    public static final String decodeCustomSecret(String requestBody) {
        // A null argument throws here, before any latch is made or task launched.
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        // Ref.ObjectRef gives the local task and the callback a mutable cell they can write while
        // this method later reads it; presetting the empty string means no path returns null.
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        // A count of one, because a single countDown, by the callback or for a missing decoder,
        // releases this latch.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The local task captures requestBody, result and countDownLatch; it has no suspension
        // points, so its body runs straight through once dispatched.
        @DebugMetadata(c = "me.riyue.tv.lib.helper.RsaHelper$decodeCustomSecret$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class DecodeCustomSecretTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scopeArg, Object completion) {
                // Builds a fresh task bound to the given completion and runs its body directly,
                // without going through create, then reports Unit.
                DecodeCustomSecretTask task = new DecodeCustomSecretTask((Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object state) {
                // Rethrows if the coroutine was resumed with a failure result, so the service
                // lookup only runs on a normal start.
                ResultKt.throwOnFailure(state);
                // Looked up when the task runs on the main thread, not when decodeCustomSecret was
                // called.
                S1.a_2 service = MainApplication.getSecretDecoder();
                // With no decoder available, no request is made, and the latch is counted down at
                // once, so the preset empty string is returned.
                if (service != null) {
                    // The callback, not this task, counts the latch down; if the decoder never
                    // replies, the caller's await has no timeout and stays blocked.
                    service.c(requestBody, new ModeLatchCallback(result, countDownLatch, 0));
                } else {
                    countDownLatch.countDown();
                }
                return Unit.INSTANCE;
            }

            DecodeCustomSecretTask(Continuation continuation) {
                // Arity 2 matches the scope and completion arguments of Function2.invoke.
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each resume starts from a new task instance; the value argument is ignored.
                return (Continuation<Unit>) (Continuation) new DecodeCustomSecretTask(completion);
            }
        }
        // Dispatchers.getMain() posts the task to the main thread, so the caller must be on
        // another thread: blocked in await on the main thread, it would keep the task from ever
        // running.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DecodeCustomSecretTask(null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption the stack trace is printed, and the method returns whatever
            // result.element holds at that moment.
            e.printStackTrace();
        }
        // Holds the callback's reply, or the empty string for a null reply or a missing decoder.
        return result.element;
    }

    /**
     * Same blocking pattern as decodeCustomSecret, but the input goes to the service from
     * getPrivateKeyDecryptor and the reply is stored through IndexLatchCallback.
     */
    public static final String decryptByPrivateKey(String encryptBody) {
        Intrinsics.checkNotNullParameter(encryptBody, "encryptBody");
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        @DebugMetadata(c = "me.riyue.tv.lib.helper.RsaHelper$decryptByPrivateKey$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class DecryptByPrivateKeyTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scopeArg, Object completion) {
                DecryptByPrivateKeyTask task = new DecryptByPrivateKeyTask((Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object state) {
                ResultKt.throwOnFailure(state);
                S1.a_2 service = MainApplication.getPrivateKeyDecryptor();
                if (service != null) {
                    // IndexLatchCallback stores a String reply as is and a null reply as the empty
                    // string before counting down.
                    service.c(encryptBody, new IndexLatchCallback(result, countDownLatch, 0));
                } else {
                    // Counting down here keeps the caller from waiting forever when there is no
                    // decryptor, and it then returns the empty string.
                    countDownLatch.countDown();
                }
                return Unit.INSTANCE;
            }

            DecryptByPrivateKeyTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new DecryptByPrivateKeyTask(completion);
            }
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DecryptByPrivateKeyTask(null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result.element;
    }

    /**
     * Blocking wrapper around the service from getPrivateKeyEncryptor, using NullSafeLatchCallback
     * to store the reply; a missing service yields the empty string.
     */
    public static final String encryptByPrivateKey(String requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        @DebugMetadata(c = "me.riyue.tv.lib.helper.RsaHelper$encryptByPrivateKey$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class EncryptByPrivateKeyTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scopeArg, Object completion) {
                EncryptByPrivateKeyTask task = new EncryptByPrivateKeyTask((Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object state) {
                ResultKt.throwOnFailure(state);
                S1.a_2 service = MainApplication.getPrivateKeyEncryptor();
                if (service != null) {
                    // requestBody is passed unchanged; the callback stores a null reply as the
                    // empty string.
                    service.c(requestBody, new NullSafeLatchCallback(result, countDownLatch));
                } else {
                    countDownLatch.countDown();
                }
                return Unit.INSTANCE;
            }

            EncryptByPrivateKeyTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new EncryptByPrivateKeyTask(completion);
            }
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new EncryptByPrivateKeyTask(null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result.element;
    }

    /**
     * Takes no input: it sends a fixed key string to the service from getDomainResolver and blocks
     * until the reply, via ModeLatchCallback with mode 1, is stored.
     */
    public static final String initBackUpDomain() {
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        @DebugMetadata(c = "me.riyue.tv.lib.helper.RsaHelper$initBackUpDomain$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class InitBackUpDomainTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scopeArg, Object completion) {
                InitBackUpDomainTask task = new InitBackUpDomainTask((Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object state) {
                ResultKt.throwOnFailure(state);
                S1.a_2 service = MainApplication.getDomainResolver();
                if (service != null) {
                    // initBaseUrl sends the same constant key to the same resolver; the two
                    // methods differ in the callback class used.
                    service.c("YOUR_APP_KEY", new ModeLatchCallback(result, countDownLatch, 1));
                } else {
                    countDownLatch.countDown();
                }
                return Unit.INSTANCE;
            }

            InitBackUpDomainTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new InitBackUpDomainTask(completion);
            }
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InitBackUpDomainTask(null));
        try {
            // Blocks until the resolver answers or, with no resolver, until the task counts down
            // on its own.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result.element;
    }

    /**
     * Like initBackUpDomain, it queries the service from getDomainResolver with the fixed key,
     * here storing the reply through IndexLatchCallback with index 1.
     */
    public static final String initBaseUrl() {
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        @DebugMetadata(c = "me.riyue.tv.lib.helper.RsaHelper$initBaseUrl$1", f = "RsaHelper.kt", l = {}, m = "invokeSuspend")
        final class InitBaseUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scopeArg, Object completion) {
                InitBaseUrlTask task = new InitBaseUrlTask((Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object state) {
                ResultKt.throwOnFailure(state);
                S1.a_2 service = MainApplication.getDomainResolver();
                if (service != null) {
                    // Each call launches its own task and latch, so concurrent callers do not
                    // share a holder.
                    service.c("YOUR_APP_KEY", new IndexLatchCallback(result, countDownLatch, 1));
                } else {
                    countDownLatch.countDown();
                }
                return Unit.INSTANCE;
            }

            InitBaseUrlTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new InitBaseUrlTask(completion);
            }
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InitBaseUrlTask(null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Empty if no resolver is available or it replies null.
        return result.element;
    }
}

/*
 * Tests RsaHelper against MainApplication's services and AppConfig's keys. Text that the private
 * key encrypts decrypts with the public key and through decodeCustomSecret. Text that the public
 * key encrypts decrypts through decryptByPrivateKey, and both domain lookups give baseUrl. Input
 * that is not Base64, or a missing service, gives empty text.
 */
package me.riyue.tv

import android.os.Looper
import app.rsa.RsaHelper
import java.util.Base64
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import me.riyue.tv.app.MainApplication
import me.riyue.tv.common.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RsaTest {
    /** RsaHelper blocks until the main thread has run its task, so it is called from another thread. */
    private fun <T> offMain(call: () -> T): T {
        val task = FutureTask(call)
        Thread(task).start()
        // Ten seconds bound the wait, so a helper that never returns fails the test instead of
        // hanging it.
        val deadline = System.currentTimeMillis() + 10_000
        // Robolectric's main looper runs queued tasks only when idled, so without this loop the
        // helper's main-thread task would never run.
        while (!task.isDone && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // A zero timeout: the task is done by now, or get throws TimeoutException.
        return task.get(0, TimeUnit.SECONDS)
    }

    private fun publicKeyCipher(mode: Int) = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(mode, AppConfig.publicKey()) }

    @Test
    fun encryptsWithThePrivateKeyAndDecodesItBack() {
        val encrypted = offMain { RsaHelper.encryptByPrivateKey("hello") }
        assertEquals("hello", String(publicKeyCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted))))
        assertEquals("hello", offMain { RsaHelper.decodeCustomSecret(encrypted) })
    }

    @Test
    fun decryptsWhatThePublicKeyEncrypted() {
        val encrypted = Base64.getEncoder().encodeToString(publicKeyCipher(Cipher.ENCRYPT_MODE).doFinal("secret".toByteArray()))
        assertEquals("secret", offMain { RsaHelper.decryptByPrivateKey(encrypted) })
    }

    @Test
    fun aMessageThatIsNotBase64GivesEmptyText() {
        // Base64 decoding throws inside the service, which replies null, and the helper returns
        // empty text.
        assertEquals("", offMain { RsaHelper.decryptByPrivateKey("not base64!") })
    }

    @Test
    fun domainsAreTheBaseUrlSetting() {
        assertEquals(AppConfig.baseUrl, offMain { RsaHelper.initBaseUrl() })
        assertEquals(AppConfig.baseUrl, offMain { RsaHelper.initBackUpDomain() })
    }

    @Test
    fun withNoServiceEachHelperGivesEmptyText() {
        // Clears the services that onCreate set, so no helper finds one.
        MainApplication.run { privateKeyEncryptor = null; privateKeyDecryptor = null; secretDecoder = null; domainResolver = null }
        val helpers = listOf<() -> String>({ RsaHelper.encryptByPrivateKey("x") }, { RsaHelper.decryptByPrivateKey("x") },
            { RsaHelper.decodeCustomSecret("x") }, RsaHelper::initBaseUrl, RsaHelper::initBackUpDomain)
        assertEquals(List(5) { "" }, helpers.map { offMain(it) })
    }
}

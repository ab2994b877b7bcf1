/*
 * Holds the app's shared settings: an offline flag, the API base URL and an RSA key pair kept as
 * Base64 text. publicKey and privateKey decode that text and build new key objects on every call.
 * The public key is parsed as X.509 and the private key as PKCS#8. MainApplication's RSA services
 * call them once per message.
 */
package me.riyue.tv.common

import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

object AppConfig {
    var isOfflineMode = false

    /** The API address, which the domain resolver also answers: this machine unless assigned. */
    var baseUrl = "http://127.0.0.1:8099/"

    /** The app's RSA key pair; a server holds the public key. */
    const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBhI29Omh7Kz3+nUVls9nP0OKurHKK95x2IDnI5o+D3m0dYV2I5GsXv0RS5DMc1H1rgxgyh0Vim3zUuNNlitVLdyuuxrgqA/6bjxgoCb0sJNUJnM+ALk5eQJHzny0oj4rE6uf+JuO1DbBwmbxD9niknlnLq10T+O56lV+inxWrEwIDAQAB"
    private const val PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgQQDxDISIIJib71gEuxVy6zADSx8h/A8r8vpmg5xFFpAkrjb3SjoB9wTShbhui/BCSgOpjYtIlMVACEQSDlbCI573DH3Pz2S72RjWsV/ekCBNhAvNgs8Ihav5XlBj4AaqVqVCuJwnDe2/7c85YCfBFKaOI1qOAaUneuKBR80roPD7GhPryHAaIUSBPSoGAPezt370sTNoWiGC3JDizHKEMOLK9Y/EmaQcpYEMgClGIjNG01daAVKtZkL7jzRhlR+Zk41gmD7rpxqZHROIw+MJ9qkMweHb9yXZcyLAq2wr3R1jpV380lleV9zV66k4EVOumVo68ggfDglJwL5mxrJuCXzFfaVDK1MPSOnr88mSAGXRVfyDMXf4A9sgUC44WpVrqNWea0oqtaa/+/VITnv/eexPc8f2+7GRORGGLoaOA055zbfmyw6kiyMDnA/orvws4IRSBAJA4dDx84Moqp2cZmIsI8+EuO/7jlQ2Qo568Czh1ATKf1Z7y3RZjDgBxn6RsosLVomaJ2ZibeRPF4UaPCHfBBTmJT/5KejVBhYq6JxWPFvsjMaqDiiG0TiTKPSivSo1RhCfKyhTbaBttShTiUPvhdlgMYDPYbcj9O4LbQxFpu8AbRLgDdmguyAo9AxgjZ6xY0QJzRMGEtLlpFrUPg0LHchfoeSEvf43gHhZ9PTQ4arM0a++6H7f/uKGCgRuX1NQZk6mOjQnUB5cHasHrbYMj1lZjhRsvbkDu3qfY+n7lbSAep3LLG7NtTo4Y/NZjsusRSiXNPuGXgGKG+jwBuSp6NhFncwvGAPU=="

    /**
     * Nothing is cached, so each call decodes the Base64 and parses the key again; a malformed
     * string throws here.
     */
    fun publicKey(): PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)))

    /**
     * The private key text must hold PKCS#8 bytes, the form this spec parses.
     */
    fun privateKey(): PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)))
}

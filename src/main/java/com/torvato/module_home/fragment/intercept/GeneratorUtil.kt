package com.torvato.module_home.fragment.intercept

import java.security.SecureRandom

object GeneratorUtil {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /**
     * len random letters and digits, e.g. a request's nonce.
     */
    fun randomSequence(len: Int): String =
        String(CharArray(len) { CHARS[random.nextInt(CHARS.length)] })
}

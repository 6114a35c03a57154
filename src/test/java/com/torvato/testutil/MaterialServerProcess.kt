package com.torvato.testutil

import android.os.Looper
import com.torvato.lib_base.utils.QuickClickUtils
import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in material server (stubs/material-server) as a process on a free loopback port, run
 * from the project's root; log holds what it printed, one line per request.
 */
class MaterialServerProcess : Closeable {
    val url = "http://127.0.0.1:${freePort()}/"
    val log: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path,
        "stubs/material-server/MaterialServer.java",
        url.substringAfterLast(':').trimEnd('/'),
        "stubs/material-server/data"
    ).redirectErrorStream(true).start()

    init {
        val started = CountDownLatch(1)
        thread(isDaemon = true) {
            process.inputStream.bufferedReader().forEachLine {
                log += it
                if (it.startsWith("material server on")) started.countDown()
            }
        }
        check(started.await(60, TimeUnit.SECONDS)) { "material server did not start: $log" }
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        /** A loopback URL where nothing answers. */
        fun deadUrl() = "http://127.0.0.1:${freePort()}/"

        private fun freePort() = ServerSocket(0).use { it.localPort }

        /**
         * QuickClickUtils keeps its last click time across tests, while each test's clock starts
         * anew; forgets it, as a fresh process would.
         */
        fun forgetLastClick() {
            QuickClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        }

        /** Runs the main looper (and its clock) until condition holds, while other threads work. */
        fun idleUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }
        }
    }
}

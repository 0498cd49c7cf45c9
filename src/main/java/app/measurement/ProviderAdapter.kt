/*
 * Wraps one object in the single target field and exposes it through several interfaces. Which
 * constructor ran decides what target holds, and each method casts target to the type it needs. A
 * call that doesn't match the constructor therefore fails at the cast. The provider methods need a
 * client, the builder methods need a ContentInfo.Builder, and dispatchCallback needs
 * MeasurementCallbacks.
 */
package app.measurement

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController

import com.google.android.gms.internal.ads.j32

import java.io.InputStream
import java.util.concurrent.CountDownLatch

import kotlin.coroutines.coroutineContext

class ProviderAdapter : t0.a_2, wa.c_2, w0.d_2, yc.a_2, yf.c_2, l4.d_2 {
    @JvmField
    val target: Any?

    constructor(mode: Int) {
        // Mode 7 branches on whether the SDK is at least Android O. Any other mode falls back to
        // HelperHolder(7), regardless of the value passed.
        target = when (mode) {
            7 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) x0.j(this) else x0.i_2(this)
            else -> HelperHolder(7)
        }
    }

    /**
     * The client is null when no provider matches the URI; b and close both allow for that.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
    )

    constructor(value: Any?) {
        target = value
    }

    constructor(callbacks: MeasurementCallbacks) {
        target = callbacks
    }

    constructor(source: wa.h_2) {
        target = source
    }

    constructor(view: View) {
        // From Android R the view is stored on the controller. Older versions wrap the view in
        // HelperHolder instead.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = w0.x_2(view)
            controller.D = view
            controller
        } else {
            HelperHolder(view)
        }
    }

    constructor(insetsController: WindowInsetsController) {
        val controller = w0.x_2(null)
        controller.E = insetsController
        target = controller
    }

    constructor(data: ClipData, flags: Int) {
        target = j32.o(data, flags)
    }

    // Runs the stored block against a collector bound to the caller's context.
    override suspend fun a(collector: yf.d_2) {
        val safeCollector = zf.i_2(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend yf.d_2.() -> Unit).invoke(safeCollector)
        } finally {
            // Placed in finally so o() runs even when the block throws or the coroutine is
            // cancelled.
            safeCollector.o()
        }
    }

    /**
     * Binds the given array to a fixed selection with one placeholder, with no sort order and no
     * cancellation signal. A missing client or a RemoteException gives null.
     */
    override fun b(uri: Uri, projection: Array<out String>?, selection: Array<out String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selection, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    // Picks the log channel from the callback type and the two flags, then logs with the given arguments.
    fun dispatchCallback(callbackType: Int, destination: String, messages: List<Any?>, param1: Boolean, param2: Boolean) {
        val callbacks: androidx.fragment.app.l_2 = target as MeasurementCallbacks
        val logger = (callbacks.D as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        // Shifts callbackType to a zero-based index. Type 2 with param1 false and param2 true
        // gives index 1 and levelTwo. Type 3 gives index 2, which has no case and falls to
        // otherLevel.
        val channel = when (callbackType - 1) {
            0 -> logger.levelOne
            1 -> if (param1) logger.levelTwoFirstFlag else if (!param2) logger.levelTwoNoFlag else logger.levelTwo
            3 -> logger.levelFour
            4 -> if (param1) logger.levelFiveFirstFlag else if (!param2) logger.levelFiveNoFlag else logger.levelFive
            else -> logger.otherLevel
        }
        // One to three messages are passed on; with none or more than three, only destination is
        // logged. The three-message call takes destination first, unlike the others.
        when (messages.size) {
            1 -> channel.logOne(messages[0], destination)
            2 -> channel.logTwo(messages[0], messages[1], destination)
            3 -> channel.logThree(destination, messages[0], messages[1], messages[2])
            else -> channel.log(destination)
        }
    }

    /**
     * Like c, d and k, this requires target to be a ContentInfo.Builder.
     */
    override fun build(): w0.g_2 {
        return w0.g_2(p.j0_2((target as ContentInfo.Builder).build()))
    }

    override fun c(extras: Bundle?) {
        w0.c_2.d(target as ContentInfo.Builder, extras)
    }

    /**
     * Does nothing when no client was acquired.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    override fun d(linkUri: Uri?) {
        w0.c_2.c(target as ContentInfo.Builder, linkUri)
    }

    override fun e(bundle: Bundle?) {
        (target as rc.b_2 as rc.c_2).a("clx", bundle, "_ae")
    }

    fun getSlot(index: Int): x0.h_2? = null

    override fun g(width: Int, height: Int, stream: Any?): n4.j {
        val inputStream = stream as InputStream
        val source = r4.g_2(inputStream, null)
        return (target as l4.d_2).g(width, height, source)
    }

    override fun getId(): String = (target as l4.d_2).id

    fun getDefaultSlot(index: Int): x0.h_2? = null

    /**
     * Only counts the latch down so that a waiting thread is released; the task argument is
     * ignored.
     */
    override fun i(task: com.google.android.gms.tasks.PendingResult) {
        (target as CountDownLatch).countDown()
    }

    override fun k(flags: Int) {
        j32.x(target as ContentInfo.Builder, flags)
    }

    fun handleCommand(id: Int, type: Int, args: Bundle?): Boolean = false
}

package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.channel.ChannelSender
import app.concurrent.AsyncResult
import app.constraints.ConstraintTracker
import app.futures.CancelledState
import app.futures.SettableResult
import app.handlers.AsyncHandlers
import app.runnables.ContextRunnable
import app.tables.RemoteObserver
import app.tables.TableNotifier
import app.utils.ForegroundTask
import app.utils.SerialTaskRunner
import app.work.PreferenceChangeListener
import app.work.SchedulerToken
import app.worklog.RetryResult
import hu.calvotra.ui.verification.VerificationActivity
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Arrays
import java.util.Random
import mesh.ClientSocketReader
import mesh.PeerConnection
import mesh.WifiDirectManager
import transport.DualTransport
import util.scheduler.TokenScheduler

/**
 * kind picks the action. target and argument must have the types that branch casts to, or run()
 * throws ClassCastException.
 */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            11 -> {
                val b = target as TableNotifier
                val c = argument as Array<String>
                // Observers get a private copy, so later changes to the caller's array cannot
                // reach them.
                val tables = Arrays.copyOf(c, c.size)
                // Holding the map's lock stops observers from being added or removed during the
                // pass. Remote observers are skipped.
                synchronized(b.tracker.observerMap) {
                    for ((key, value) in b.tracker.observerMap) {
                        if (key !is RemoteObserver) {
                            value.notifyTables(tables)
                        }
                    }
                }
            }
            5 -> {
                val b = target as List<ChannelSender>
                val c = argument as ConstraintTracker
                for (channelSender in b) {
                    channelSender.send(c.state)
                }
            }
            8 -> {
                val b = target as ConstraintTrackingWorker
                val c = argument as AsyncResult<Any?>
                // The unmet-constraints flag is read and the future is completed under the
                // worker's lock, so the two cannot interleave with other changes.
                synchronized(b.lock) {
                    if (b.areConstraintsUnmet) {
                        b.future.set(RetryResult())
                    } else {
                        b.future.setFuture(c)
                    }
                }
            }
            1 -> {
                val b = target as PreferenceChangeListener
                val c = argument as AsyncResult<*>
                // Cancelling the listener's future also cancels the pending result.
                if (b.resultFuture.value is CancelledState) {
                    c.cancel(true)
                }
            }
            4 -> {
                val b = target as String
                val c = argument as WifiDirectManager
                try {
                    val socket = Socket()
                    socket.tcpNoDelay = true
                    // Connects to port 7331 with a 10-second timeout, blocking this thread until
                    // it connects or fails.
                    socket.connect(InetSocketAddress(b, 7331), 10_000)
                    val fakeGoPeerId = b.hashCode()   // IP-ből determinisztikus peerId
                    val conn = PeerConnection(fakeGoPeerId, socket)
                    // The connection is registered before the reader thread starts and before the
                    // listener hears of it. An existing entry for the same address is replaced.
                    c.connections[fakeGoPeerId] = conn
                    c.peerRegistry.register(fakeGoPeerId, null)
                    Thread(ClientSocketReader(c, conn, 1)).start()
                    c.listener?.onPeerConnected(fakeGoPeerId)
                    Log.i("Calvotra/WifiDirect", "Csatlakozva a Group Owner-hez: $b:7331")
                } catch (e: IOException) {
                    Log.e("Calvotra/WifiDirect", "Csatlakozás GO-hoz sikertelen: ${e.message}")
                }
            }
            0 -> {
                val b = target as PeerAdapter
                val c = argument as Typeface
                b.applyTypeface(c)
            }
            9 -> {
                val c = argument as Runnable
                val b = target as SerialTaskRunner
                try {
                    // finally makes sure the runner moves to the next task even if this one
                    // throws.
                    c.run()
                } finally {
                    b.scheduleNext()
                }
            }
            2 -> {
                val b = target as TokenScheduler
                val c = argument as SchedulerToken
                b.callback.stopWork(c, 3)
            }
            7 -> {
                val b = target as VerificationActivity
                val c = argument as String
                b.onPeerRequest(c)
            }
            6 -> {
                val b = target as ForegroundTask
                val c = argument as SettableResult<Any?>
                // A cancelled foreground task cancels the result instead of starting the async
                // foreground-info request.
                if (b.future.value is CancelledState) {
                    c.cancel(true)
                } else {
                    c.setFuture(b.worker.getForegroundInfoAsync())
                }
            }
            3 -> {
                val b = target as DualTransport
                val e = b.locationShares
                val c = argument as String
                // The share is stopped only if it is still active, so an expiry after a manual
                // stop does nothing.
                if (e.containsKey(c)) {
                    b.stopLocationShare(c)
                    Log.i("Calvotra/Location", "Tartózkodási hely megosztás lejárt: chatId=$c")
                }
            }
            10 -> {
                val mainHandler = AsyncHandlers.createAsync(Looper.getMainLooper())
                val random = Random()
                val c = argument as Context
                // Math.max(1000, 1) is always 1000, so the delay falls between 5000 and 5999 ms.
                val delay = 5000L + random.nextInt(Math.max(1000, 1))
                mainHandler.postDelayed(ContextRunnable(c, 1), delay)
            }
            else -> {
                val b = target as Runnable
                val c = argument as SerialTaskRunner
                try {
                    b.run()
                } finally {
                    c.scheduleNext()
                }
            }
        }
    }
}

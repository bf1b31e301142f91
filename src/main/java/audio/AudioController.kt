/*
 * Wraps a MediaRecorder and a MediaPlayer behind boolean flags. The ProgressTicker runnables read
 * those flags on the main-thread handler to decide whether to keep rescheduling themselves.
 * Playback is exclusive: play stops any current playback before it creates a new player, and both
 * completion and stopPlayback clear the player and cancel its ticker. stopRecording likewise
 * cancels the recording ticker before it releases the recorder, then returns the output file with
 * its elapsed whole seconds.
 */
package audio

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File

/**
 * Hangüzenet kezelő: felvétel és lejátszás központosítva. Egyszerre egy lejátszás.
 */
class AudioController(val context: Context) {
    var recorder: MediaRecorder? = null
    var player: MediaPlayer? = null
    var outputFile: File? = null
    var recording = false
    var playing = false
    var recordStartMillis = 0L
    /**
     * Bound to the main looper, so both tickers and the tick callbacks they invoke run on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Eltelő felvételidő másodpercben. */
    var onRecordTick: ((Int) -> Unit)? = null
    /** Eltelő lejátszási idő másodpercben. */
    var onPlayTick: ((Int) -> Unit)? = null
    /** Lejátszás befejeződött. */
    var onFinished: (() -> Unit)? = null

    val recordTicker = ProgressTicker(this, 1)

    private val playTicker = ProgressTicker(this, 0)

    /** Felvétel leállítása — visszaadja a fájlt és a hosszát, vagy null hiba esetén. */
    fun stopRecording(): Pair<File, Int>? {
        if (!recording) return null
        handler.removeCallbacks(recordTicker)
        // Integer division truncates, so 61900 ms elapsed yields 61 seconds.
        val seconds = ((System.currentTimeMillis() - recordStartMillis) / 1000).toInt()
        return try {
            recorder?.apply { stop(); release() }
            recorder = null
            recording = false
            val f = outputFile
            // A missing or zero-length file counts as failure and yields null, even though the
            // recorder was stopped and released.
            if (f != null && f.exists() && f.length() > 0) {
                Log.i(TAG, "Hangrögzítés befejezve: ${seconds}s, ${f.length()} bájt")
                Pair(f, seconds)
            } else null
        } catch (e: Exception) {
            Log.e(TAG, "Hangrögzítés leállítása hiba: ${e.message}")
            recorder?.release()
            recorder = null
            recording = false
            null
        }
    }

    fun play(file: File) {
        // Ensures at most one MediaPlayer exists; if setup below fails, the earlier playback stays
        // stopped.
        if (playing) stopPlayback()
        var mp: MediaPlayer? = null
        try {
            mp = MediaPlayer()
            mp.setDataSource(file.absolutePath)
            mp.prepare()
            // Completion tears the player down first, so onFinished runs with playing already
            // false.
            mp.setOnCompletionListener { stopPlayback(); onFinished?.invoke() }
            mp.start()
            player = mp
            playing = true
            handler.post(playTicker)
            Log.i(TAG, "Lejátszás elindítva: ${file.absolutePath}")
        } catch (e: Exception) {
            Log.e(TAG, "Lejátszás hiba: ${e.message}")
            mp?.release()
        }
    }

    fun stopPlayback() {
        handler.removeCallbacks(playTicker)
        player?.apply {
            if (isPlaying) stop()
            release()
        }
        player = null
        playing = false
    }

    companion object {
        private const val TAG = "Calvotra/Audio"
    }
}

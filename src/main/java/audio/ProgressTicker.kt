/*
 * Self-rescheduling poller: kind 0 reports playback seconds every 200 ms, while other kinds report
 * recording seconds each second and stop recording at 60; a cleared owner flag ends the loop.
 */
package audio

class ProgressTicker(val owner: AudioController, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            if (!owner.playing) return
            val sec = owner.player?.currentPosition?.div(1000) ?: return
            owner.onPlayTick?.invoke(sec)
            owner.handler.postDelayed(this, 200L)
        } else {
            if (!owner.recording) return
            val sec = ((System.currentTimeMillis() - owner.recordStartMillis) / 1000).toInt()
            owner.onRecordTick?.invoke(sec)
            if (sec >= 60) owner.stopRecording() else owner.handler.postDelayed(this, 1000L)
        }
    }
}

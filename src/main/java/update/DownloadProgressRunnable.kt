/*
 * Shows a download fraction on the bar and label; toInt truncates, e.g. 0.456 becomes 45 and
 * "45%".
 */
package update

import hu.calvotra.update.UpdateActivity

class DownloadProgressRunnable(
    private val activity: UpdateActivity,
    private val progress: Float
) : Runnable {
    override fun run() {
        val pct = (progress * 100).toInt()
        activity.progressBar.progress = pct
        activity.textProgress.text = "$pct%"
    }
}

package app.pip

import java.util.TimerTask

import app.base.BaseWebActivity

/**
 * Fires on a Timer thread, so the text update is handed to the activity's UI thread.
 */
class SeekTimerTask(private val view: InlineVideoView) : TimerTask() {
    override fun run() {
        val context = view.context
        // Contexts that are not a BaseWebActivity get no updates at all.
        if (context is BaseWebActivity) {
            context.runOnUiThread(SeekTimeUpdater(view))
        }
    }
}

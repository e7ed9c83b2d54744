package app.pip

import java.util.TimerTask

import kr.co.cytenia.mcapp.views.BaseActivity

/**
 * Fires on a Timer thread, so the text update is handed to the activity's UI thread.
 */
class SeekTimerTask(private val view: InlineVideoView) : TimerTask() {
    override fun run() {
        val context = view.context
        // Contexts that are not a BaseActivity get no updates at all.
        if (context is BaseActivity) {
            context.runOnUiThread(SeekTimeUpdater(view))
        }
    }
}
